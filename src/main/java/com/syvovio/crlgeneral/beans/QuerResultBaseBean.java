/*
 * Flat holder for the JSON of an MQTT query result: a data string, a device id, float temperature
 * and humidity, latitude and longitude strings, four door MAC and status pairs and a network type
 * id. Unlike DeviceElevator, it keeps the doors as flat Door1 to Door4 fields rather than nested
 * beans, and its field names mix lower case and capitalized forms.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

/**
 * Mqtt订阅消息时候json数据解析
 */
public class QuerResultBaseBean implements Serializable {

    /**
     * data : succ
     * deviceid : testId
     * actualtemperature : 10.1
     * boxhumidity : 4.2
     * lat : 1.1
     * lon : 1.23
     */

    private String data;
    /**
     * Id of the device the result belongs to, null until set.
     */
    private String deviceid;
    /**
     * Float, so fractional readings such as 10.1 in the sample are kept, unlike DeviceElevator's
     * int temperature.
     */
    private float actualtemperature;
    private float boxhumidity;
    /**
     * Coordinates stay strings, so callers parse them to numbers before use.
     */
    private String lat;
    private String lon;


    /**
     * Door data comes as four flat MAC and status pairs; a door that was not set keeps a null MAC
     * and status 0.
     */
    private String Door1Mac;
    private int Door1Status;
    private String Door2Mac;
    private int Door2Status;

    private String Door3Mac;
    private int Door3Status;

    private String Door4Mac;
    private int Door4Status;
    /**
     * Defaults to 0 when not set, so a 0 here cannot tell an unset value from a real type 0.
     */
    private int NetworkTypeId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public float getActualtemperature() {
        return actualtemperature;
    }

    public void setActualtemperature(float actualtemperature) {
        this.actualtemperature = actualtemperature;
    }

    public float getBoxhumidity() {
        return boxhumidity;
    }

    public void setBoxhumidity(float boxhumidity) {
        this.boxhumidity = boxhumidity;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }


    public String getDoor1Mac() {
        return Door1Mac;
    }

    public void setDoor1Mac(String door1Mac) {
        Door1Mac = door1Mac;
    }

    public int getDoor1Status() {
        return Door1Status;
    }

    public void setDoor1Status(int door1Status) {
        Door1Status = door1Status;
    }

    public String getDoor2Mac() {
        return Door2Mac;
    }

    public void setDoor2Mac(String door2Mac) {
        Door2Mac = door2Mac;
    }

    public int getDoor2Status() {
        return Door2Status;
    }

    public void setDoor2Status(int door2Status) {
        Door2Status = door2Status;
    }

    public String getDoor3Mac() {
        return Door3Mac;
    }

    public void setDoor3Mac(String door3Mac) {
        Door3Mac = door3Mac;
    }

    public int getDoor3Status() {
        return Door3Status;
    }

    public void setDoor3Status(int door3Status) {
        Door3Status = door3Status;
    }

    public String getDoor4Mac() {
        return Door4Mac;
    }

    public void setDoor4Mac(String door4Mac) {
        Door4Mac = door4Mac;
    }

    public int getDoor4Status() {
        return Door4Status;
    }

    public void setDoor4Status(int door4Status) {
        Door4Status = door4Status;
    }

    public int getNetworkTypeId() {
        return NetworkTypeId;
    }

    public void setNetworkTypeId(int networkTypeId) {
        NetworkTypeId = networkTypeId;
    }
}
