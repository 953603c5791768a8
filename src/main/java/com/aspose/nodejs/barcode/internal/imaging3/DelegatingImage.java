package com.aspose.nodejs.barcode.internal.imaging3;

import com.aspose.nodejs.barcode.internal.jb.BufferedImageFactory;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

/**
 * A frame image that hands every image call to the image it wraps; convertTo draws the wrapped
 * image into a new image of another pixel format.
 */
public class DelegatingImage extends Image {
    private final Image inner;

    public DelegatingImage(Image inner) {
        this.inner = inner;
    }

    /**
     * A new image of the same size in the given pixel format (a BufferedImageFactory code) that
     * holds the wrapped image's pixels.
     */
    public Image convertTo(int pixelFormat) {
        BufferedImage target = BufferedImageFactory.create(inner.getWidth(null), inner.getHeight(null), pixelFormat);
        Graphics2D g = target.createGraphics();
        try {
            g.drawImage(inner, 0, 0, null);
        } finally {
            g.dispose();
        }
        return target;
    }

    @Override
    public int getWidth(ImageObserver observer) {
        return inner.getWidth(observer);
    }

    @Override
    public int getHeight(ImageObserver observer) {
        return inner.getHeight(observer);
    }

    @Override
    public ImageProducer getSource() {
        return inner.getSource();
    }

    @Override
    public Graphics getGraphics() {
        return inner.getGraphics();
    }

    @Override
    public Object getProperty(String name, ImageObserver observer) {
        return inner.getProperty(name, observer);
    }
}
