/*
 * Holds one navigation item read from JSON, with getters only, and offers a static lookup that
 * turns a drawable name into its Android resource id by reflection on the generated R.drawable
 * class.
 */
package com.ralbelio.data.navigation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 导航项实体类
 */
public class NavigationInfoBean implements Serializable{

    @JsonProperty("local_rid")
    private String local_rid;
    @JsonProperty("moduleName")
    private String mModuleName;
    @JsonProperty("modulePic")
    private String mModulePic;
    @JsonProperty("moduleUrl")
    private String mModuleUrl;
    @JsonProperty("moduleType")
    private String mModuleType;

    public String getLocal_rid() {
        return local_rid;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public String getModulePic() {
        return mModulePic;
    }

    public String getModuleUrl() {
        return mModuleUrl;
    }

    public String getModuleType() {
        return mModuleType;
    }

    // 通过名称反射查找 R.drawable 中的资源 ID，找不到时返回 -1
    public static int getDrawableResourceID(String Name){
        try {
            // Resource ids are static int fields of R.drawable, so the field is found by exact
            // name and read with a null instance.
            Field field = R.drawable.class.getDeclaredField(Name);
            return field.getInt(null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception is caught and printed, including a null name, for which
        // getDeclaredField throws NullPointerException.
        return -1;
    }
}
