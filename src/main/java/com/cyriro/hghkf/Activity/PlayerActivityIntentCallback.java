package com.cyriro.hghkf.Activity;

class PlayerActivityIntentCallback {
}
