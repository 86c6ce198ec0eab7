package com.solsalor;

import java.util.Arrays;

final class RenderCache {

    static ModelCache     cache  = new ModelCache(512);

}
