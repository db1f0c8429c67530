/*
 * Holds one charging pile as Jackson reads it from JSON. Its ratings, model, names and mode are
 * all Strings, and its status is read into a nested Querylistinfo object. The JSON mixes
 * snake_case keys such as rated_power with camelCase keys such as pileName, and each field's
 * annotation binds the exact key.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.Querylistinfo;

public class Querylist {

@JsonProperty("name")
private String name;
@JsonProperty("serial_number")
private String serial_number;

/**
 * The creation date is raw text. Date comparisons must parse it first.
 */
@JsonProperty("created_date")
private String created_date;

/**
 * The voltage, current and power ratings are Strings carrying whatever format the server sends, so
 * they need parsing before any arithmetic.
 */
@JsonProperty("rated_voltage")
private String rated_voltage;

@JsonProperty("rated_current")
private String rated_current;

@JsonProperty("rated_power")
private String rated_power;

@JsonProperty("product_model")
private String product_model;

/**
 * From here on the keys are camelCase. A wrong case in the annotation would leave the field null.
 */
@JsonProperty("pileName")
private String pilename;

@JsonProperty("displayName")
private String displayname;

@JsonProperty("elecMode")
private String elecmode;

@JsonProperty("maxCurrent")
private String maxcurrent;

/**
 * The gun status is a plain String, separate from the structured status object below.
 */
@JsonProperty("gunStatus")
private String gunstatus;

/**
 * The status is a nested object rather than a string, so Jackson builds a Querylistinfo from the
 * JSON object under "status".
 */
@JsonProperty("status")
private Querylistinfo status;

public Querylistinfo getStatus() {
    return status;
}

public void setStatus(Querylistinfo status) {
    this.status = status;
}

public String getName() {
    return name;
}

public void setName(String name) {
    this.name = name;
}

public String getSerial_number() {
    return serial_number;
}

public void setSerial_number(String serial_number) {
    this.serial_number = serial_number;
}

public String getCreated_date() {
    return created_date;
}

public void setCreated_date(String created_date) {
    this.created_date = created_date;
}

public String getRated_voltage() {
    return rated_voltage;
}

public void setRated_voltage(String rated_voltage) {
    this.rated_voltage = rated_voltage;
}

public String getRated_current() {
    return rated_current;
}

public void setRated_current(String rated_current) {
    this.rated_current = rated_current;
}

public String getRated_power() {
    return rated_power;
}

public void setRated_power(String rated_power) {
    this.rated_power = rated_power;
}

public String getProduct_model() {
    return product_model;
}

public void setProduct_model(String product_model) {
    this.product_model = product_model;
}

public String getPilename() {
    return pilename;
}

public void setPilename(String pilename) {
    this.pilename = pilename;
}

public String getDisplayname() {
    return displayname;
}

public void setDisplayname(String displayname) {
    this.displayname = displayname;
}

public String getElecmode() {
    return elecmode;
}

public void setElecmode(String elecmode) {
    this.elecmode = elecmode;
}

public String getMaxcurrent() {
    return maxcurrent;
}

public void setMaxcurrent(String maxcurrent) {
    this.maxcurrent = maxcurrent;
}

public String getGunstatus() {
    return gunstatus;
}

public void setGunstatus(String gunstatus) {
    this.gunstatus = gunstatus;
}
}
