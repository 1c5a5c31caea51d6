// Stand-in for the Baidu location SDK's BDLocation: an empty location value the device beans carry.
package com.baidu.location;

import java.io.Serializable;

public class BDLocation implements Serializable {
}
