/*
 * Models an elevator device's reported data on top of the id and type from DeviceBaseDataBean:
 * temperatures, humidity, a battery voltage, a network type id, software and hardware versions, up
 * to four doors and a GPS location. DoorsBean groups four door classes of the same shape, each a
 * MAC string and an int status. LocationBean keeps latitude, longitude and altitude as strings.
 * All values are plain fields with getters and setters, and no member validates or converts them.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

public class DeviceElevator extends DeviceBaseDataBean implements Serializable {

    //当前箱内温度
    private int ActualTemperature;
    //设置温度
    private int SettingTemperature;
    //当前箱内湿度
    private int Humidity;
    //万年历电池电压
    private int WorkingVoltage;
    //网络类型
    private int NetworkTypeId;
    //设备软件信息
    private String SoftwareVersion;
    //设备硬件信息
    private String HardwareVersion;
    /**
     * 门的信息
     */
    private DoorsBean Doors;
    //设备的GPS信息
    private LocationBean Location;

    public int getActualTemperature() {
        return ActualTemperature;
    }

    /**
     * Stores whole degrees only, as an int, while QuerResultBaseBean keeps its temperature and
     * humidity as float, so copying from there needs a narrowing cast that drops the fraction, for
     * example 10.1 becomes 10.
     */
    public void setActualTemperature(int actualTemperature) {
        ActualTemperature = actualTemperature;
    }

    public int getSettingTemperature() {
        return SettingTemperature;
    }

    public void setSettingTemperature(int settingTemperature) {
        SettingTemperature = settingTemperature;
    }

    public int getHumidity() {
        return Humidity;
    }

    public void setHumidity(int humidity) {
        Humidity = humidity;
    }

    public int getWorkingVoltage() {
        return WorkingVoltage;
    }

    public void setWorkingVoltage(int workingVoltage) {
        WorkingVoltage = workingVoltage;
    }

    public int getNetworkTypeId() {
        return NetworkTypeId;
    }

    /**
     * Uses the same name as QuerResultBaseBean, while DeviceBasicInfoBean and DeviceInfoBean call
     * this value networkType.
     */
    public void setNetworkTypeId(int networkTypeId) {
        NetworkTypeId = networkTypeId;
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

    public DoorsBean getDoors() {
        return Doors;
    }

    /**
     * Stores the reference as given and is null until set, so callers check it before reading a
     * door.
     */
    public void setDoors(DoorsBean doors) {
        Doors = doors;
    }

    public LocationBean getLocation() {
        return Location;
    }

    /**
     * Takes DeviceElevator's own nested LocationBean, not DeviceFlowater.LocationBean, though both
     * have the same three string fields.
     */
    public void setLocation(LocationBean location) {
        Location = location;
    }


    /**
     * Groups up to four doors in the fixed slots Door1 to Door4 rather than in a list, so any slot
     * may be null when fewer doors are set.
     */
    public static class DoorsBean implements Serializable {

        /**
         * Each slot has its own class type, so a Door2Bean cannot be put in the Door1 slot even
         * though the classes have the same shape.
         */
        private Door1Bean Door1;
        private Door2Bean Door2;
        private Door3Bean Door3;
        private Door4Bean Door4;

        public Door1Bean getDoor1() {
            return Door1;
        }

        public void setDoor1(Door1Bean door1) {
            Door1 = door1;
        }

        public Door2Bean getDoor2() {
            return Door2;
        }

        public void setDoor2(Door2Bean door2) {
            Door2 = door2;
        }

        public Door3Bean getDoor3() {
            return Door3;
        }

        public void setDoor3(Door3Bean door3) {
            Door3 = door3;
        }

        public Door4Bean getDoor4() {
            return Door4;
        }

        public void setDoor4(Door4Bean door4) {
            Door4 = door4;
        }

        /**
         * Pairs a door's MAC string with an int status; Door2Bean, Door3Bean and Door4Bean repeat
         * the same two fields.
         */
        public static class Door1Bean implements Serializable {

            private String Mac;
            private int Status;

            public String getMac() {
                return Mac;
            }

            public void setMac(String mac) {
                Mac = mac;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }
        }

        /**
         * Same shape as Door1Bean, kept as a separate type for the second slot.
         */
        public static class Door2Bean implements Serializable {

            private String Mac;
            private int Status;

            public String getMac() {
                return Mac;
            }

            public void setMac(String mac) {
                Mac = mac;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }
        }

        public static class Door3Bean implements Serializable {

            private String Mac;
            private int Status;

            public String getMac() {
                return Mac;
            }

            public void setMac(String mac) {
                Mac = mac;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }
        }

        public static class Door4Bean implements Serializable {

            private String Mac;
            private int Status;

            public String getMac() {
                return Mac;
            }

            public void setMac(String mac) {
                Mac = mac;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }
        }
    }

    /**
     * Keeps latitude, longitude and altitude as strings, like the sample values in its field note,
     * so callers parse them before any arithmetic.
     */
    public static class LocationBean implements Serializable {
        /**
         * lat : 39.904210
         * lon : 116.407390
         * alt : 5.0
         */

        private String lat;
        private String lon;
        private String alt;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            // Has no range or format check, so any string, including null or empty, is stored.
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
