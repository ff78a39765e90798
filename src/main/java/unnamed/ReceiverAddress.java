package unnamed;

import java.io.Serializable;

/**
 * One receiver address: its region (province, city and district ids, 0 = not chosen), the street
 * line, the person and how to reach them. fullAddress is "province city district street".
 */
public class ReceiverAddress implements Serializable {
    public int id;
    public int provinceId;
    public int cityId;
    public int districtId;
    // the delivery zone of the city, which the shipping fee depends on (0: not delivered)
    public int type;
    public String address = "";
    public String fullAddress = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    // a landline: area code, number and extension
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;
}
