package welsara;

class MessageStrings extends StringTable {

	protected static boolean initialized;

	private static String[] encodedStrings;

	private static final void initStrings() {
		if (initialized) return;
		
		encodedStrings = new String[] {
			StringDecoder.decode("", 628995656),
			StringDecoder.decode("", 2014012056),
			StringDecoder.decode("", -1400046874),
			StringDecoder.decode("", -1782873680),
			StringDecoder.decode("", -947130407),
			StringDecoder.decode("", -1981592007),
			StringDecoder.decode("", 1361763672),
			StringDecoder.decode("", 1718473739),
			StringDecoder.decode("", -4491121),
			StringDecoder.decode("", -1558071242),
			StringDecoder.decode("", -1673426093),
			StringDecoder.decode("", 668349498),
			StringDecoder.decode("", 1781381945),
			StringDecoder.decode("", -690984472),
			StringDecoder.decode("", -293362818),
			StringDecoder.decode("", -1688625019),
			StringDecoder.decode("", 1124430156),
			StringDecoder.decode("", -179005604),
			StringDecoder.decode("", 994316176),
			StringDecoder.decode("", -2006414037),
			StringDecoder.decode("", -79014887),
			StringDecoder.decode("", 767304829),
			StringDecoder.decode("", -453091434),
			StringDecoder.decode("", 1771661244),
			StringDecoder.decode("", -151943157),
			StringDecoder.decode("", 333006118),
			StringDecoder.decode("", 1394550586),
			StringDecoder.decode("", -1931798539),
			StringDecoder.decode("", 1273977446),
			StringDecoder.decode("", -1553783257),
			StringDecoder.decode("", -1853744768),
			StringDecoder.decode("", -782767785),
			StringDecoder.decode("", 684691798),
			StringDecoder.decode("", 435256584),
			StringDecoder.decode("", 1282372105),
			StringDecoder.decode("", 1221603610),
			StringDecoder.decode("", -1992791357),
			StringDecoder.decode("", -276615961),
			StringDecoder.decode("", -46529756),
			StringDecoder.decode("", -1557650506),
			StringDecoder.decode("", 628768226),
			StringDecoder.decode("", -149933243),
			StringDecoder.decode("", 1086275213),
			StringDecoder.decode("", 1564567312),
			StringDecoder.decode("", -256036537),
			StringDecoder.decode("", -1146338911),
			StringDecoder.decode("", 977352993),
			StringDecoder.decode("", 1458695657),
			StringDecoder.decode("", -1826698758),
			StringDecoder.decode("", -828037124),
			StringDecoder.decode("", -598666351),
			StringDecoder.decode("", 1470947473),
			StringDecoder.decode("", -962900109),
			StringDecoder.decode("", -1481962622),
			StringDecoder.decode("", 685009006),
			StringDecoder.decode("", -1639475098),
			StringDecoder.decode("", 506054319),
			StringDecoder.decode("", -727480336),
			StringDecoder.decode("", -1096390883),
			StringDecoder.decode("", 1654318378),
			StringDecoder.decode("", 1347441970),
			StringDecoder.decode("", -1364475433),
			StringDecoder.decode("", 647799013),
			StringDecoder.decode("", -2088625995),
			StringDecoder.decode("", 722061076),
			StringDecoder.decode("", -1446450057),
		};
		
	}

	static {
		initStrings();
	}

}
