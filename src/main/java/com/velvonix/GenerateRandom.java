package com.velvonix;

import java.util.Random;

public class GenerateRandom {
    /**
     * for generate random number
     */
    public static int getRandom(int max){
        return new Random().nextInt(max);
    }
}
