package com.dravorio.gb.model;

import android.util.Log;

import com.dravorio.gb.tools.Constant;

public class Holder
{
	public static final byte spiInit = 0b00100000;
	
	public static final int speedMax = 0b10001100;
	public static final int spInit = 0b00000000;
	
	/**
	 * 32 is the centre of a 6-bit field and 8 is the centre of a 4-bit one.
	 */
	private static final int lsR = 0b00100000;
	private static final int lsMax = 0b00111111;
	private static final int lsInit = 0b00100000;
	
	private static final int frontBackR = 0b00100000;
	private static final int frontBackInit = 0b00100000;
	
	private static final int plR = 0b00001000;
	private static final int plMax = 0b00001111;
	private static final int plInit = 0b00001000;
	
	// 记号相关
	private static int planeOffCount; //关闭时剩余发送次数
	private static int progress;
	public static int autoCount;
	public static boolean isClosed = false;
	public static int speed = 0; //速度
	public static int ID = 0x00; //舵机归中
	public static byte con2 = 0x00; //自动状态
	public static byte con1 = 0x00;//0:升力，1下压
	public static byte con0=0x00;
	public static boolean lampFlag = false; // 频闪状态
	public static int lamp = 0x00; /* 灯光 */
	public static int frontBack = frontBackInit;
	public static int leftRight = lsInit;
	public static int pl = plInit;
	public static boolean sensorOn = false; // 传感器控制
	public static byte spi = spiInit;
	public static int optionID;// 控制信号选项
	public static boolean autoRun = false; // 自动
	public static int dRudder;
	public static int CHANNEL = 0;
	public static int seq1;
	public static int seq2;
	/**符号由speed:8,ID:2,leftRight:6,con1:1,
	 * con0:1,frontBack:6,lamp:1,con2:1,spi:6,pl:4,
	 * 校验码:4,结束位:1组成*/
	public static long getSymbol()
	{
		ID=optionID;
		int [] sq =new int[9];
		if(!isClosed & autoRun)
		{
			con2=1;
		}else
		{
			con2=0;
		}
		
		//关闭时各通道归中
		if(isClosed)
		{
			// Each call while closed sends one neutral symbol. AudioOutput stops within the frame
			// whose symbol clears isPlaying, so the ninth call, counted from closed(), stops
			// playback after 8 have been sent, and the neutral values stay in the fields.
			planeOffCount--;
			speed=0; //速度
			ID=0x02; //舵机归中
			leftRight=lsInit;
			pl=plInit;
			spi=spiInit;
			lamp=0x00; /* 灯光 */
			frontBack=frontBackInit;
			if(planeOffCount<0)
			{
				Constant.isPlaying=false;
				isClosed = false;
				planeOffCount=8;
			}
		}
		
		Log.v("symbolArray", "con2="+con2+",speed="+speed+",frontBack="+frontBack+",leftRight="+leftRight
				+",spi="+spi+",pl="+pl+",lamp="+lamp+",con0="+con0+",con1="+con1);
		// 求校验码
		
		sq[0] = (speed & 0xF0) >> 4;// 转速
		sq[1] = speed & 0x0F;
		
		sq[2] = (ID << 2) + ((leftRight & 0x30) >> 4);
		sq[3] = (leftRight & 0x0F);
		
		sq[4] = (con1<<3)+(con0<<2)+((frontBack & 0x30) >> 4);
		sq[5] = frontBack & 0x0F;
		
		sq[6] = (lamp<<3)+(con2<<2)+((spi & 0x30) >> 4);
		sq[7] = spi & 0x0F;
		sq[8] = pl;
		
		int k = 0,k_code=0;
		for(k=0;k<9;k++)
		{
			// Makes all ten nibbles sum to 0 mod 16. With default values the nibbles are
			// 0,0,2,0,2,0,2,0,8 (sum 14), so the checksum is 2.
			k_code-=sq[k];
			k_code&=0x0F;
		}
		// 合成符号

		k=0;
		long symbol=0;
		
		
		for(int index:sq)
		{
			// Shift binds looser than minus, so nibble k/4 lands at bit 36-k. Fields are added,
			// not masked, so pl above 15 or ID above 3 carries into its neighbour.
			symbol+=((long) index)<<36-k;
			k+=4;
		}
		symbol+=k_code;
		// Appends the end bit, giving 41 bits to match AudioOutput counts 12-52.
		symbol=2*symbol+1;
		
		Log.v("symbol", symbol+"");
		return symbol;
	}

	/* 计算副翼与升降舵偏量 */
	public static void setLsAndFb(float angle, int dPercent)
	{
		if(Constant.aileronMode==Constant.MODEL1)
		{
			float addTemp = (float)(lsInit-(dPercent*lsR*Math.cos(angle)/Constant.ballRunRadius)); 
			// Floor at 4 and cap at lsMax. For example, dPercent equal to ballRunRadius at angle 0
			// gives 0, which is stored as 4, and at angle pi gives 64, which is stored as 63.
			leftRight = addTemp<4?4:Math.min((int) addTemp, lsMax); 
		}
		if(Constant.aileronMode==Constant.MODEL2)
		{
			pl = Math.min((int)((float) (plInit - dPercent*plR*Math.cos(angle)/Constant.ballRunRadius)), plMax);
		}
		
		float addTemp = (float) (dPercent * frontBackR * Math.sin(angle) / Constant.ballRunRadius + frontBackInit);
		frontBack = Math.min((int) addTemp, lsMax);
	}

	/* 根据油门杆位置计算pl或leftRight */
	public static void setSpAndPl(int currX, int stickWidth)
	{
		if(Constant.aileronMode==Constant.MODEL1)
		{
			int currentTemp = spInit;
			if (CHANNEL==Constant.CHANNEL4)
			{
				// Integer math truncates and throws if stickWidth equals 2*ballRadius. With a span
				// of 200, offset +100 gives 8-7=1 and offset -100 gives 15. The result is kept
				// within 0 to plMax.
				currentTemp = plR
						- (currX - Constant.throttleCenterX) * plMax
						/ (stickWidth - 2 * Constant.ballRadius);
				pl = Math.max(0, Math.min(currentTemp, plMax));
			} else
			{
				pl = plInit;
			}
		}else if(Constant.aileronMode==Constant.MODEL2)
		{
			int temp = (currX - Constant.throttleCenterX)*lsMax/(stickWidth - 2 * Constant.ballRadius)+lsInit;
			// Only the clamp is conditional, and leftRight is always assigned. With a span of 200,
			// offset -100 gives 1, which is raised to 4, and anything above lsMax is capped.
			if(temp<0b00000100)	temp = 0b00000100;
				leftRight = Math.min(temp, lsMax);
		}
	}
	
	public static void closed()
	{
		isClosed=true;
		planeOffCount=8;
	}
}
