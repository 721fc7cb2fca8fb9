// Stand-in for the Aliyun player SDK's InfoBean (not served): one progress or status report.
package com.aliyun.player.bean;

public class InfoBean {
}
