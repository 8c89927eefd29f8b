/*
 * Assigns integer IDs to screens and to the views inside them through nested constant classes.
 * Each screen group has a package-private BASE equal to its entry in ID.screen, and its buttons,
 * layouts, texts and images add fixed offsets to that base: layouts from +1, images from +100,
 * buttons from +200, texts at +300. Because every offset stays under 1000, IDs from different
 * screens never overlap; for example, main's buttons are 1200–1202 and popup's OK is 2100. The
 * manual groups use bases 51000 and 52000.
 */
package kr.co.evnoto.wallpadoutmoderun.declare;

public final class ID 
{
	/**
	 * Each value here is also the BASE of the matching group below (1000 main, 2000 popup, 3000
	 * security run, 7100 password input).
	 */
	public static final class screen 
	{
		public static final int MainActivity		= 1000;
		public static final int PopupActivity		= 2000;
		public static final int SecurityRunScreen	= 3000;
		public static final int InputPwPopupScreen	= 7100; 		
	}
	
	public static final class main 
	{
		/**
		 * Visible only inside the package and its nested classes; changing it shifts every ID in
		 * the main group.
		 */
		static final int BASE 			= 1000;

		public static final class button 
		{
			/**
			 * HOME, BACK and BOILER resolve to 1200, 1201 and 1202.
			 */
			public static final int HOME		= BASE + 200;
			public static final int BACK		= BASE + 201;
			public static final int BOILER		= BASE + 202;
		}
		
		public static final class layout
		{
			/**
			 * Layout IDs run 1001 to 1005; image IDs 1100, 1110 and 1120 leave gaps for related
			 * views.
			 */
			public static final int ALL			= BASE + 1;
			public static final int TOP			= BASE + 2;
			public static final int TAB			= BASE + 3;
			public static final int EMER		= BASE + 4;
			public static final int SCREEN		= BASE + 5;
		}

		public static final class text 
		{
		}
		
		public static final class image 
		{
			public static final int TOP_BACKGROUND		= BASE + 100;
			public static final int TAB_BACKGROUND		= BASE + 110;
			public static final int SCREEN_BACKGROUND	= BASE + 120;
		}
	}

	public static final class popup 
	{
		static final int BASE 	= 2000;

		public static final class button 
		{
			/**
			 * OK resolves to 2100 and EXIT to 2200.
			 */
			public static final int OK				= BASE + 100;
			public static final int EXIT			= BASE + 200;		
		}
		
		public static final class layout
		{
			public static final int ALL				= BASE + 1;
		}

		public static final class text 
		{
		}
		
		public static final class image 
		{
		}
	}
	
	public static final class securityrunmainID 
	{
		static final int BASE 	= 3000;

		public static final class button 
		{
			/**
			 * RELEASE is 3200, MANUAL is 3201, TITLE is 3300, and the images are 3100 and 3101.
			 */
			public static final int RELEASE 			= BASE + 200;
			public static final int MANUAL 				= BASE + 201;
		}
		
		public static final class layout
		{

		}

		public static final class text 
		{
			public static final int TITLE 			= BASE + 300;
		}
		
		public static final class image 
		{
			public static final int BACKGROUND			= BASE + 100;
			public static final int ICON 				= BASE + 101;		
		}
	}
	
	public static final class PopupInputPwID 
	{
		static final int BASE 	= 7100;

		public static final class button 
		{
			/**
			 * Here EXIT (7300) comes before OK (7301), the reverse of the popup group's order.
			 */
			public static final int OK		= BASE + 201;
			public static final int EXIT	= BASE + 200;
			
			/**
			 * The digit keys run without gaps from 7302 to 7311, so digit n has the ID NUM00 + n;
			 * inserting a constant in the middle would break that mapping.
			 */
			public static final int NUM00	= BASE + 202;
			public static final int NUM01	= BASE + 203;
			public static final int NUM02	= BASE + 204;
			public static final int NUM03	= BASE + 205;
			public static final int NUM04	= BASE + 206;
			public static final int NUM05	= BASE + 207;
			public static final int NUM06	= BASE + 208;
			public static final int NUM07	= BASE + 209;
			public static final int NUM08	= BASE + 210;
			public static final int NUM09	= BASE + 211;
			/**
			 * BACK, CLEAR and MANUAL continue the run at 7312, 7313 and 7314.
			 */
			public static final int BACK	= BASE + 212;
			public static final int CLEAR	= BASE + 213;
			
			public static final int MANUAL	= BASE + 214;
		}
		
		public static final class layout
		{
			
		}

		public static final class text 
		{
			public static final int TITLE = BASE + 300;
		}
		
		public static final class image 
		{
			public static final int BACKGROUND	= BASE + 100;
			public static final int BG_INPUT	= BASE + 101;
			public static final int ICON		= BASE + 102;
		}
	}
	
	public static final class MANUAL 
	{
		public static final class OutMode_MANUAL
		{
			/**
			 * Image elements take BASE+100 to +106; a text element that shares a line with an
			 * image sits 100 above it (ATHOME_BTN_LINE 51102 and 51202, MENU_LINE 51106 and
			 * 51206).
			 */
			static final int BASE = 51000;
			
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND					= BASE + 100;
					public static final int OUT_BTN_LINE				= BASE + 101;
					public static final int ATHOME_BTN_LINE				= BASE + 102;
					public static final int OUT_SET_WAIT_TIME_LINE		= BASE + 103;
					public static final int OUT_RELEASE_WAIT_TIME_LINE	= BASE + 104;
					public static final int OUT_PWD_USE_LINE			= BASE + 105;
					public static final int MENU_LINE					= BASE + 106;
				}
				
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE				= BASE + 201;
					public static final int ATHOME_BTN_LINE				= BASE + 202;
					public static final int MENU_LINE					= BASE + 206;
				}
			}
		}
		
		public static final class InputPwdPop_MANUAL
		{
			/**
			 * Image elements are 52100 and 52101; the text element is 52201.
			 */
			static final int BASE = 52000;
			
			public static final class ELEMENT
			{
				public static final class IMAGE
				{
					public static final int BACKGROUND					= BASE + 100;
					public static final int OUT_BTN_LINE				= BASE + 101;
				}
				
				public static final class TEXT
				{
					public static final int EXPLAIN_LINE				= BASE + 201;
				}
			}
		}
		
		/**
		 * These repeat the BASE literals of OutMode_MANUAL and InputPwdPop_MANUAL instead of
		 * referencing them, so changing one base means changing its matching value here by hand.
		 */
		public static final int MANUAL_OutMode		= 51000;
		public static final int MANUAL_InputPwd		= 52000;
	}
}
