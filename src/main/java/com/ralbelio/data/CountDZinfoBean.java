/*
 * Carries one DZ record for a merchant community: a click count as an int, plus a name, a mode
 * type and start and end times as strings. Jackson fills it from snake_case keys that the field
 * names copy, and each accessor reads or replaces one field.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//商户小区DZ计算信息
public class CountDZinfoBean implements Serializable {

    @JsonProperty("out_clicknum")
    private int out_clicknum;
    @JsonProperty("one_name")
    private String one_name;
    @JsonProperty("mode_type")
    private String mode_type;
    /**
     * Start and end times stay as text, and nothing here checks that start_time comes before
     * end_time.
     */
    @JsonProperty("end_time")
    private String end_time;
    @JsonProperty("start_time")
    private String start_time;

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOne_name() {
        return one_name;
    }

    public void setOne_name(String one_name) {
        this.one_name = one_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getOut_clicknum() {
        return out_clicknum;
    }

    public void setOut_clicknum(int out_clicknum) {
        this.out_clicknum = out_clicknum;
    }
}
