/*
 * Models a water-making device's reported data on top of the id and type from DeviceBaseDataBean:
 * water temperature, remaining water in the tank, software and hardware versions, a switch status,
 * a work status code and a GPS location. Its nested LocationBean repeats the one in DeviceElevator
 * and holds latitude, longitude and altitude as strings.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

//制水设备
public class DeviceFlowater extends DeviceBaseDataBean implements Serializable {

    //实时水温
    private int Temperature;
    //制水箱剩余水量
    private double RemainingWater;
    //软件信息
    private String SoftwareVersion;
    //硬件信息
    private String HardwareVersion;
    //开关状态
    private int SwitchStatus;
    /**
     * 工作状态
     * 1、正在制水、
     * 2、2小时不接水、
     * 3、制水箱缺水、
     * 4、制水箱结霜、
     * 5、储水箱高水位、
     * 6、储水箱低水位、
     * 7、关机状态、待机状态
     */
    private int WorkStatus;
    /**
     * Typed as this class's own nested LocationBean, so a DeviceElevator.LocationBean cannot be
     * assigned here.
     */
    private LocationBean Location;

    public int getTemperature() {
        return Temperature;
    }

    public void setTemperature(int temperature) {
        Temperature = temperature;
    }


    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return HardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        HardwareVersion = hardwareVersion;
    }

    public double getRemainingWater() {
        return RemainingWater;
    }

    /**
     * Remaining water is a double, unlike the int temperature, so fractional amounts are kept.
     */
    public void setRemainingWater(double remainingWater) {
        RemainingWater = remainingWater;
    }

    public int getSwitchStatus() {
        return SwitchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        SwitchStatus = switchStatus;
    }

    public int getWorkStatus() {
        return WorkStatus;
    }

    /**
     * Takes the raw work status code. The field note lists codes 1 to 7, but no range is checked,
     * so 0 (the default) or any other int is stored as is.
     */
    public void setWorkStatus(int workStatus) {
        WorkStatus = workStatus;
    }

    public LocationBean getLocation() {
        return Location;
    }

    public void setLocation(LocationBean location) {
        Location = location;
    }

    /**
     * None of its three strings get a range or format check.
     */
    public static class LocationBean implements Serializable {
        /**
         * lat : 39.904210
         * lon : 116.407390
         * alt : 75.0
         */

        private String lat;
        private String lon;
        private String alt;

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

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }
    }
}
