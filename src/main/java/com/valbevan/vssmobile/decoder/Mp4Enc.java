/*
 * Buffers a recording's H.264 Annex-B stream in memory and, on stop, muxes it into a one-track MP4
 * file at the path given to startwrite. All state is static and shared, and the methods are
 * synchronized on the class, so one recording runs at a time. The expected order is startwrite,
 * then frame rate and size, then the frames, then stop.
 */
package com.valbevan.vssmobile.decoder;

import org.mp4parser.Container;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.MemoryDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.h264.H264TrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * MP4录像：收集推入的H.264帧(Annex-B)，停止时用mp4parser写成.mp4
 */
public class Mp4Enc {
	public static long handle = 0;

	private static String m_path = null;
	private static int m_frameRate = 0;
	private static int m_width = 0;
	private static int m_height = 0;
	private static ByteArrayOutputStream m_frames = null;

	public static synchronized void startwrite(long handle, String path) {
		m_path = path;
		m_frames = new ByteArrayOutputStream();
	}

	public static synchronized void SetVideoFrameRate(long handle, int rate) {
		m_frameRate = rate;
	}

	public static synchronized void SetVideoSize(long handle, int width, int height) {
		m_width = width;
		m_height = height;
	}

	public static synchronized void InsertVideoBuffer(long handle, byte[] buf, int len) {
		// Needs startwrite first, since m_frames is only created there.
		m_frames.write(buf, 0, len);
	}

	public static synchronized void stop(long handle) {
		// With no buffer or no bytes, no file is written.
		if (m_frames == null || m_frames.size() == 0) {
			m_frames = null;
			return;
		}
		try {
			// The frame rate is used as the timescale and each sample lasts one tick, so at 25 fps
			// a sample lasts 1/25 s.
			H264TrackImpl track = new H264TrackImpl(new MemoryDataSourceImpl(
					m_frames.toByteArray()), "eng", m_frameRate, 1);

			// mp4parser不填avc1的宽高
			VisualSampleEntry sampleEntry = (VisualSampleEntry) track.getSampleEntries().get(0);
			sampleEntry.setWidth(m_width);
			sampleEntry.setHeight(m_height);
			track.getTrackMetaData().setWidth(m_width);
			track.getTrackMetaData().setHeight(m_height);

			Movie movie = new Movie();
			movie.addTrack(track);
			Container mp4 = new DefaultMp4Builder().build(movie);

			try (FileOutputStream fos = new FileOutputStream(m_path)) {
				mp4.writeContainer(fos.getChannel());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		m_frames = null;
	}
}
