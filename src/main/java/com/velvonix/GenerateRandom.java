package com.velvonix;

import java.util.Random;

public class GenerateRandom {
    /**
     * for generate random number
     */
    public static int getRandom(int max){
        Random rand = new Random();
        int n = rand.nextInt(max);
        return n;
    }
}
