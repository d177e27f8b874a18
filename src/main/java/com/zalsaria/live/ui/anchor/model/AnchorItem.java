package com.zalsaria.live.ui.anchor.model;

import java.io.Serializable;

public class AnchorItem implements Serializable {
}
