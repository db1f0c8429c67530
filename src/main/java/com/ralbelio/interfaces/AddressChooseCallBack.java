/*
 * Callback for an address-choice list: edit, delete and confirm each pass the affected
 * DeliveryAddressBean, while checkBox passes nothing.
 */
package com.ralbelio.interfaces;

import com.ralbelio.data.address.DeliveryAddressBean;

public interface AddressChooseCallBack {
    public void addressEdit(DeliveryAddressBean bean);

    public void checkBox();

    public void addressDel(DeliveryAddressBean bean);

    public void confirm(DeliveryAddressBean bean);


}
