package com.cyriro.hghkf.Activity;

/**
 * PlayerActivity's VideoTypeGetter listener.
 */
class PlayerActivity$11 {
}
