/*
 * Holds one water bill entry deserialized by Jackson, with nine String fields, each bound to the
 * JSON key in its annotation and reachable through a setter and getter pair. Nothing is parsed or
 * validated, so the amount, bill date and numbers keep whatever text the response sent, and a
 * missing key leaves its field null.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WaterBillsBean implements Serializable {
    @JsonProperty("baoWenNo")
    private String baoWenNo;
    @JsonProperty("custNo")
    private String custNo;
    /**
     * filePath is only stored as text; nothing here opens or checks a file.
     */
    @JsonProperty("filePath")
    private String filePath;
    @JsonProperty("billDate")
    private String billDate;
    @JsonProperty("fileNo")
    private String fileNo;
    /**
     * The key is amout in the response, so the annotation string must stay spelled that way.
     */
    @JsonProperty("amout")
    private String amout;
    @JsonProperty("custName")
    private String custName;
    @JsonProperty("merchantNo")
    private String merchantNo;
    /**
     * rowNo is a String, so sorting on it orders by text, putting 10 before 9.
     */
    @JsonProperty("rowNo")
    private String rowNo;

    public void setBaoWenNo(String baoWenNo) {
        this.baoWenNo = baoWenNo;
    }

    public String getBaoWenNo() {
        return baoWenNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getAmout() {
        return amout;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustName() {
        return custName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getRowNo() {
        return rowNo;
    }

}
