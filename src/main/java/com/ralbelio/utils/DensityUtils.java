package com.ralbelio.utils;

/**
 * The dp and screen helpers of com.ralbelio.base.utils.DensityUtils, under the name the utils callers
 * use.
 */
public class DensityUtils extends com.ralbelio.base.utils.DensityUtils {
}
