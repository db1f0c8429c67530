/*
 * Public-field holder pairing a description with its child strings.
 */
package com.ralbelio.data.FiltterEntity;

import java.util.List;

public class FilterType {
    public List<String> child;
    public String desc;
}
