/*
 * Holds one promotion entry that Jackson fills from JSON, and converts two of its raw strings for
 * display: local_rid becomes a drawable resource id found by reflection, and tag_color becomes an
 * ARGB color int.
 */
package com.ralbelio.data.promote;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PromoteItemBean implements Serializable {

    @JsonProperty("promote_id")
    private String promote_id;
    @JsonProperty("promote_name")
    private String promote_name;
    @JsonProperty("tag_color")
    private String tag_color;
    @JsonProperty("local_rid")
    private String local_rid;

    /**
     * @return the local_rid
     */
    public String getLocal_rid() {
        return local_rid;
    }

    /**
     * @return the promote_id
     */
    public String getPromote_id() {
        return promote_id;
    }

    /**
     * @return the promote_name
     */
    public String getPromote_name() {
        return promote_name;
    }

    // Resolves local_rid to a drawable resource id by reflection; 0 if not found
    public int getTitleImageResourceID() {
        try {
            // Looks up the static field of the generated R.drawable class whose name equals
            // local_rid, so the string must match a drawable name exactly.
            Field field = R.drawable.class.getDeclaredField(local_rid);
            return field.getInt(null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Every caught lookup or access failure ends here; 0 is not a valid Android resource id,
        // so callers can test for it.
        return 0;

    }

    public int getTagColor() {

        // For example, "#FF0000" yields 0xFFFF0000. Text that Color.parseColor cannot read makes
        // it throw IllegalArgumentException, which this getter does not catch.
        return Color.parseColor(tag_color);
    }

}
