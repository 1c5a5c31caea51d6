-- 设备最新的通用状态，每台设备一行（JDBCUtil.queryDeviceCurrencyState）
-- DeviceMessage: JSON text with Door0..Door3 (each {"Mac":...}) and Ble ({"HardVersion","SoftVersion","Mac"})
CREATE TABLE IF NOT EXISTS DeviceCurrency (
    DeviceId VARCHAR(64) NOT NULL PRIMARY KEY,
    DeviceType VARCHAR(32),
    HardwareVersion VARCHAR(32),
    SoftwareVersion VARCHAR(32),
    NetworkType INT NOT NULL DEFAULT 0,
    DeviceMessage TEXT
);
