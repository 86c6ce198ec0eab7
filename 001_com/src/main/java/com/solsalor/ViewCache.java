package com.solsalor;

final class ViewCache {

    static int frustumFlag;
}
