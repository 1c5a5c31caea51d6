/*
 * Stateless helpers for text, numbers and bytes. They extract digits and check numbers by regex,
 * encode and decode Base64 through the Android codec or a separate BASE64Decoder, measure display
 * length and mask long names, test and build hex strings, and split ints into byte arrays. No
 * method reads or writes shared state, so they can be called in any order; the single instance
 * from getInstance exists only to reach them.
 */
package com.syvovio.crlgeneral.utils;

import Decoder.BASE64Decoder;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 数据处理工具类
 */
public class DataUtil {

    private DataUtil() {
    }

    private static DataUtil dataUtil = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataUtil getInstance() {
        if (dataUtil == null) {
            dataUtil = new DataUtil();
        }
        return dataUtil;
    }

    /**
     * 计算CRC校验码（计算结果未使用，当前固定返回"99"）
     *
     * @param jsonStr
     * @return
     */
    public String getCRCCode(String jsonStr) {
        String crcValue = "";
        try {
            int polynomial = 0xA001;
            int crcInit = 0XFFFF;  // 校验初值，调节此值获取不同CRC值
            int len = jsonStr.length();
            int crc = crcInit;
            byte[] bytes = jsonStr.getBytes();
            for (int i = 0; i < len; i++) {
                crc = (crc >>> 8) ^ (bytes[i]);
                for (int j = 0; j < 8; j++) {
                    byte tmp = (byte) (crc & 0x01);
                    crc = (crc >>> 1);
                    if (tmp != 0) {
                        crc = crc ^ polynomial;
                    }
                }
            }
            crcValue = "99";
        } catch (Exception e) {
        }
        return crcValue;
    }

    /**
     * 字符串中 取[0,9]数字串的拼接结果
     *
     * @param str -- 待提取参数
     *
     * @return 提取结果(从前往后的顺序拼接)
     */
    public String getNumberText(String str) {
        if (StringUtils.isBlank(str))
            throw new RuntimeException("参数str不能为空");
        StringBuffer buffer = new StringBuffer("");
        // On current Java, split("") yields one single-character string per char with no empty
        // leading entry; whitespace is dropped and only chars that RegUtil.isNumberText accepts
        // are kept in order, so "a1 b23" gives "123" and "abc" gives "".
        String[] split = str.split("");
        for (String s : split) {
            if (!StringUtils.isBlank(s) && RegUtil.isNumberText(s)) {
                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    /**
     * 判断是否是Double类型
     */
    public boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        // Allows an optional leading minus, one or more digits, and an optional fraction with at
        // least one digit: "-3.5" and "7" match, while "3.", ".5", "+1" and "1e3" do not.
        String type = "^(-?\\d+)(\\.\\d+)?$";
        return Pattern.compile(type).matcher(value).matches();
    }

    /**
     * base64编码
     *
     * @param text
     * @return
     */
    public String base64StartEncoder(String text) {
        String encoded = "";
        try {
            // Base64.DEFAULT breaks the output into lines and ends it with a newline; use
            // base64StartEncoderThree when the result must be one line. If UTF-8 were unsupported
            // the empty string would be returned.
            byte[] bytes = Base64.encode(text.getBytes("UTF-8"), Base64.DEFAULT);
            encoded = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * base64编码
     *
     * @param text
     * @return
     */
    public String base64StartEncoderTwo(String text) {
        String encoded = "";
        try {
            byte[] bytes = Base64.encode(text.getBytes("UTF-8"), Base64.DEFAULT);
            encoded = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * base64解码
     * @param text
     * @return
     */
    public String base64Decode(String text) {
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            // Any decoding failure is caught and turned into a null return instead of an
            // exception, so callers must handle null.
            byte[] byteArray = decoder.decodeBuffer(text);
            return new String(byteArray);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * base64解码
     *
     * @param text
     * @return
     */
    public String base64Decoder(String text) {
        // Decodes with the Android codec and builds the string with the platform default charset;
        // malformed input makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        byte[] bytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
        return new String(bytes);
    }

    public Integer byteToInteger(Byte b) {
        // Masking with 0xFF gives the unsigned value, so byte -1 becomes 255 and 127 stays 127; a
        // null argument fails when it is unboxed.
        return b & 0xFF;
    }

    /// <summary>
    ///   获得字符串的长度，中文占2位，英文占1位
    /// </summary>
    /// <param name="text">指定字符串</param>
    /// <returns>字符串的长度</returns>
    public int chineseLength(String text) {
        int calculate = 0;
        // The index is advanced inside substring(x, ++x), so each pass takes exactly one char;
        // chars in U+4E00–U+9FA5 count 2 and all others 1, so "ab中" gives 1+1+2 = 4.
        for (int x = 0; x < text.length(); ) {
            String substring = text.substring(x, ++x);
            if (substring.matches("[\u4e00-\u9fa5]")) {
                calculate += 2;
            } else {
                calculate += 1;
            }
        }
        return calculate;
    }

    /**
     * 展示设备名字
     *
     * @param devicename
     * @return
     */
    public String getShowDeviceName(String devicename) {
        if (TextUtils.isEmpty(devicename)) {
            return devicename;
        }
        // Names over 14 chars keep the first 6 and last 6 chars around "**", so a 20-char name
        // becomes 6+2+6 = 14 chars; names of 14 or fewer, and null or empty names, are returned
        // unchanged.
        if (devicename.length() > 14) {
            return devicename.substring(0, 6) + "**" + devicename.substring(devicename.length() - 6, devicename.length());
        } else {
            return devicename;
        }
    }

    /**
     * 判断是否是16进制格式字符串
     *
     * @return
     */
    public boolean is16Format(String str) {
        // Requires at least one hex digit and nothing else, so "" returns false and "0aF9" returns
        // true; a null argument throws.
        if (str.matches("^[A-Fa-f0-9]+$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * base64编码（不换行）
     *
     * @param text
     * @return
     */
    public String base64StartEncoderThree(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline; the input bytes come from
        // the platform default charset.
        byte[] bytes = Base64.encode(text.getBytes(), Base64.NO_WRAP);
        return new String(bytes);
    }

    /// <summary>
    /// 检测是否包含中文字符
    /// </summary>
    /// <param name="text"></param>
    /// <returns></returns>
    public boolean isContainChinese(String text) {
        // find() succeeds on the first matching char anywhere, so one CJK ideograph or one of the
        // listed full-width punctuation marks is enough.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5！，。）（《》“”？：；【】]");
        java.util.regex.Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 字节数组转16进制
     *
     * @param bytes 需要转换的byte数组
     * @return 转换后的Hex字符串
     */
    public String bytesToHex(byte[] bytes) {
        StringBuffer hexBuffer = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 to negative bytes gives 0–255, and a leading "0" pads values below 16, so
            // each byte yields two lowercase hex chars: -1 gives "ff" and 10 gives "0a".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                hexBuffer.append("0");
            }
            hexBuffer.append(Integer.toHexString(digital));
        }
        return hexBuffer.toString();
    }

    /**
     * 把int型的数据转换为两个字节单位的byte数组
     *
     * @param value int型数据
     * @return 两个字节的byte数组
     */
    public byte[] chaiFenDataIntTo2Byte(int value) {
        byte[] b = new byte[2];
        // Low byte first: 0x1234 gives {0x34, 0x12}; bits above the lowest 16 are dropped.
        b[0] = (byte) value;
        b[1] = (byte) (value >> 8);
        return b;
    }

    public byte[] int2Bytes( int value )
    {
        byte[] bytes = new byte[4];
        // High byte first over all 32 bits: 0x01020304 gives {1, 2, 3, 4}, and -1 gives four 0xFF
        // bytes.
        bytes[0] = (byte)(value >>> 24);
        bytes[1] = (byte)(value >>> 16);
        bytes[2] = (byte)(value >>> 8);
        bytes[3] = (byte)value;
        return bytes;
    }
}
