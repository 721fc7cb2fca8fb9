// Stand-in for the Aliyun player SDK's ErrorInfo (not served): what went wrong in playback.
package com.aliyun.player.bean;

public class ErrorInfo {
}
