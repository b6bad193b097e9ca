package com.by.yuquan.app.myselft.profit.v3;

/**
 * The earnings screen under its other name.
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
