package com.syvovio.crlgeneral.utils.eventbus;

import android.text.TextUtils;

import com.syvovio.crlgeneral.utils.Constant;
import com.microsoft.azure.eventhubs.EventData;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    private static CommonUtil commonUtil;

    private CommonUtil() {

    }

    public static CommonUtil getInstance() {
        if (commonUtil == null) {
            commonUtil = new CommonUtil();
        }
        return commonUtil;
    }

    /**
     * 构建格式化Azure接收到的数据信息
     */
    public MyEventData constructInfo(EventData eventData) {
        // A null event, or system properties without a device id, yields only an event whose id is
        // hubReceiveDataError.
        if (eventData != null) {
            String systemProperties = eventData.getSystemProperties().toString();
            if (!TextUtils.isEmpty(systemProperties) && systemProperties.contains("iothub-connection-device-id")) {
                // The properties' text form is split on commas. The first entry naming the device
                // id gives the text between its first and any second "=", less the map's closing
                // "}" when it is the last entry. deviceNo stays empty if none matches.
                String[] properties = systemProperties.split(",");
                String content = new String(eventData.getBytes(), Charset.defaultCharset());
                String deviceNo = "";
                for (int i = 0; i < properties.length; i++) {
                    if (properties[i].contains("iothub-connection-device-id") && properties[i].contains("=")) {
                        deviceNo = properties[i].split("=")[1].replace("}", "");
                        break;
                    }
                }
                // Stays 0 when the body is not a JSON object or lacks NetworkTypeId.
                int NetworkTypeId = 0;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    NetworkTypeId = jsonObject.optInt("NetworkTypeId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MyEventData myEventData = new MyEventData();
                myEventData.setEventId(Constant.hubReceiveDataSuccess);
                // The message is the bare device id, which the screens compare with their device;
                // they read NetworkTypeId from the data, the raw body decoded with the default charset.
                myEventData.setMessage(deviceNo);
                myEventData.setData(content);
                return myEventData;
            }
        }
        MyEventData myEventData = new MyEventData();
        myEventData.setEventId(Constant.hubReceiveDataError);
        return myEventData;
    }
}
