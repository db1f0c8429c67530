package com.ralbelio.data.more;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose data is a plain list of T (the module menus). T is erased at runtime, so the
 * caller must give Jackson the full type, e.g. JsonRootBean<Subs>.
 */
public class JsonRootBean<T> implements Serializable {
    @JsonProperty("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
