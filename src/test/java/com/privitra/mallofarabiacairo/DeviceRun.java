package com.privitra.mallofarabiacairo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Hosts the app for a person: the device reads its commands from standard input. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {
    @Test
    public void run() throws Exception {
        new Device().run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")), System.out);
    }
}
