package com.ralbelio.utils;

/**
 * 与 VitoUtil 同一个工具类的另一个名字（URLFragment 两个名字都用）。
 */
public class VitoUtils extends VitoUtil {
}
