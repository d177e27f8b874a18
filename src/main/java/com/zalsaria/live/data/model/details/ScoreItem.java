package com.zalsaria.live.data.model.details;

import java.io.Serializable;

public class ScoreItem implements Serializable {
}
