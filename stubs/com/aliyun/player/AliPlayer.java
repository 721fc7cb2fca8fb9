// Stand-in for the Aliyun player SDK's AliPlayer (not served; the SDK is native). It hands
// playback on to android.media.MediaPlayer.
package com.aliyun.player;

public class AliPlayer implements IPlayer {
}
