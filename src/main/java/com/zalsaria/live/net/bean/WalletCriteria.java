package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class WalletCriteria implements Serializable {
}
