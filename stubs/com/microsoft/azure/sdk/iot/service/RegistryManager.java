// Stand-in for com.microsoft.azure.sdk.iot.service.RegistryManager (IoT service SDK 1.x): a field type only, nothing calls it.
package com.microsoft.azure.sdk.iot.service;

public class RegistryManager {
}
