// Stand-in for the Aliyun player SDK's InfoCode (not served): the kinds of InfoBean reports.
package com.aliyun.player.bean;

/**
 * The SDK's enum has more kinds, such as LoopingStart.
 */
public enum InfoCode {
    CurrentPosition,
    BufferedPosition
}
