/**
 * Puts EverythingIsNonnullByDefault, taken from the annotation subpackage, on all of this package.
 */
@EverythingIsNonnullByDefault
package com.ixrevex.bootstrap;

import com.ixrevex.bootstrap.annotation.EverythingIsNonnullByDefault;
