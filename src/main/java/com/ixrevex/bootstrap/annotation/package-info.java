/**
 * Applies EverythingIsNonnullByDefault to the declarations of this annotation package.
 */
@EverythingIsNonnullByDefault
package com.ixrevex.bootstrap.annotation;
