package com.bravora.commonutils.utils;

// The encoder comes from Glide's gifencoder-integration artifact (start, setDelay, addFrame, finish).
public class AnimatedGifEncoder extends com.bumptech.glide.gifencoder.AnimatedGifEncoder {
}
