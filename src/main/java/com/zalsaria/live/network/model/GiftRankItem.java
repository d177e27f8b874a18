package com.zalsaria.live.network.model;

import java.io.Serializable;

public class GiftRankItem implements Serializable {
}
