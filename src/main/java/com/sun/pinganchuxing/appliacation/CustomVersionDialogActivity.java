package com.sun.pinganchuxing.appliacation;

import com.allenliu.versionchecklib.VersionDialogActivity;

/**
 * 自定义版本更新下载界面
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {
}
