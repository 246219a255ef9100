// Stand-in for the analytics SDK's (com.analysys) upload encryption types; only the one the app uses.
package com.analysys;

public enum EncryptEnum {
    AES
}
