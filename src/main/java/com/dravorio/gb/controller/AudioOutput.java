/*
 * Sends control symbols as audio on a background task. onPreExecute opens and starts a 44.1 kHz
 * mono 16-bit stream. doInBackground then fills 512-sample buffers and writes them until
 * Constant.isPlaying goes false. Each frame spans 53 bit periods and carries one symbol from
 * Holder.getSymbol, with each bit encoded in the length of its pulse.
 */
package com.dravorio.gb.controller;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;

import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;

public class AudioOutput extends AsyncTask<Void, Void, Void>
{
	private static final int samplingFrequency = 44100;						//采样频率
	private static int bufferSize = 512;								//缓冲区大小
	private double angle = 0;															//波形角度
	private static double increment = 2.f * Math.PI * 2000.f / samplingFrequency;				//递增值
	private static short buffer[] = new short[bufferSize];
	/**
	 * Bit periods per frame: counts 0 to 9 are silent, 10 and 11 are a header pulse, and 12 to 52
	 * carry the symbol's 41 bits.
	 */
	private int bitTotal=53;				//总bit数
	private int bitCounter,jInit;
	private int bit;
	private int amplitude = 1;
	private int frequency1 = 625;
	private int reversePhase=1;
	private int frequency0 = 1250;
	private int frequency ;
	
	private long symbolSend;
	/**输出主类*/
	private AudioTrack track; 
	
	protected void onPreExecute()
	{
		String product=Build.PRODUCT;
		String brand=Build.BRAND;
		if(product.equals("GT-I9103")||product.equals("HTC-G10")||product.equals("htc_saga")||brand.equals("MOTO")||product.equals("GT-I9003")||product.equals("GT-I9008")||product.equals("GT-S5830"))
		{
		}
		//AudioTrack(流类型, 采样率, 音频通道(单通道), 量化位数, 最小缓冲区, 模式)
		int minBufSize = AudioTrack.getMinBufferSize(samplingFrequency,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, 
	    		AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, 
										samplingFrequency, AudioFormat.CHANNEL_CONFIGURATION_MONO, 
			    		AudioFormat.ENCODING_PCM_16BIT, minBufSize, AudioTrack.MODE_STREAM); 
		track.play();
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		symbolSend=Holder.getSymbol();
		while(Constant.isPlaying)
		{
			/** 开始播放 */
			int index = 0;
			for (short value : buffer)
			{
				buffer[index] = 0;
				index++;
			}
			for (int i = 0; i<bufferSize; i++)
			{
				// One bit lasts one full turn of angle, and header periods run at 625 Hz for the
				// first half and 1250 Hz for the second.
				if(angle<=2.f * Math.PI)
				{
					if(bitCounter<10)
					{
						if (angle < Math.PI)
						{
							frequency = frequency1;
						} else
						{
							frequency = frequency0;
						}
						amplitude = 0;
					} else if (bitCounter>=10 && bitCounter<12)
					{
						if (angle < Math.PI)
						{
							frequency = frequency1;
						} else
						{
							frequency = frequency0;
						}
						amplitude = 1;
					} else if(bitCounter>=12 && bitCounter<bitTotal)
					{
						amplitude = 1;
						if(bit==0)
						{
							// A 0 bit at 1250 Hz lasts 44100/1250, about 35.3 samples, and a 1 bit
							// at 625 Hz lasts about 70.6.
							frequency=frequency0;
						}else 
						{
							frequency=frequency1;
						}
					}
				} else if(angle>2.f * Math.PI)
				{
					bitCounter++;
					angle-= 2.f * Math.PI;
					
					if(bitCounter==1)
					{
						symbolSend=Holder.getSymbol();
					}else if(bitCounter>=12 && bitCounter<bitTotal)
					{
						// Sends the most significant bit first: count 12 shifts by 40, and count
						// 52 shifts by 0, giving the symbol's final bit of 1.
						bit=(byte) ((symbolSend>>(bitTotal-bitCounter-1))&0x1);
					}else if(bitCounter>=bitTotal-10)
					{
						bitCounter=jInit;
						amplitude = 1;
						angle=0;
					}
				}
				increment = 2.f * Math.PI * frequency / samplingFrequency;
				angle += increment;
				float d = (float) Math.sin(angle);
				short temp = (short) (32767 * d);
				// Only the positive half of each cycle is emitted, as a flat level at 70 percent
				// of full scale, so each period starts with a high pulse.
				if(temp>0)
				{
					buffer[i] = (short) (amplitude*reversePhase * 32767 * 0.7);
				}
				else
				{
					buffer[i] = 0;
				}
			}
			track.write(buffer, 0, bufferSize);
		}
		return null;
	}
	//播放停止：
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		track.flush();
		track.release();
	}
}
