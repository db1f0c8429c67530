/*
 * A category label bound by Jackson. Unlike most beans here it also has setters, so code can
 * create a label or change one without deserializing it.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 社区活动分类标签。
 */
public class SociaActivitylTitlebean implements Serializable {
    @JsonProperty("typeId")
    private String typeId;
    @JsonProperty("typeName")
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
