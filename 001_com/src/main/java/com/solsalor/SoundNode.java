package com.solsalor;

/**
 * One sounding MIDI note: the voice SoundStream mixes for SoundClient. remaining counts the
 * output samples left in the current control step; priority is -1 while the key is held and
 * counts the release steps after it is let go; fraction is the 20-bit phase of the channel's
 * retrigger clock.
 */
final class SoundNode extends Node2 {

    SoundBuffer buffer;
    AudioClip source;
    SampleTable sample;
    int sampleIndex;
    int channel;
    int key;
    int velocity;
    int remaining;
    int priority = -1;
    int fraction;
    // Held past its note off by the sustain pedal.
    boolean sustained;
}
