/*
 * Holds one host snapshot from JSON: its address and time as text plus nested CPU, memory and JVM
 * records, each bound by key to a private field.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemInfoData implements Serializable {
    @JsonProperty("ip")
    private String ip;//当前ip
    @JsonProperty("date")
    private String date;//时间
    @JsonProperty("cpu")
    private SystemCpuBean cpu;//处理器
    @JsonProperty("memory")
    private SystemMemoryBean memory;//内存
    /**
     * One entry per reported JVM; an absent key leaves the list null rather than empty, so
     * iterating it then throws NullPointerException.
     */
    @JsonProperty("jvms")
    private ArrayList<SystemJvmBean> jvms;//java虚拟机

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SystemCpuBean getCpu() {
        return cpu;
    }

    public void setCpu(SystemCpuBean cpu) {
        this.cpu = cpu;
    }

    public SystemMemoryBean getMemory() {
        return memory;
    }

    public void setMemory(SystemMemoryBean memory) {
        this.memory = memory;
    }

    public ArrayList<SystemJvmBean> getJvms() {
        return jvms;
    }

    public void setJvms(ArrayList<SystemJvmBean> jvms) {
        this.jvms = jvms;
    }
}
