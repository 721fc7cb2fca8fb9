package com.cyriro.hghkf.Fragment;

class SearchSourceFragment$4 {
}
