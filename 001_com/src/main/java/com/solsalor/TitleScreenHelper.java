package com.solsalor;

final class TitleScreenHelper {
    
    static int stateIndex = 0;
    static String titleLog = "Opened title screen";
    
}
