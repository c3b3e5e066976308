/*
 * Holds four immutable longs and compares and hashes them by value. selectPart picks one of the
 * four according to a Punishment's type. toString, equals, hashCode and selectPart first read
 * StateGuard.guardState and the static disabled flag, and they return a fixed fallback when the
 * guard state is non-null or the flag is set. When stateCounter is nonzero, several methods take
 * extra branches before the value-based logic. The labels used by toString are built once at class
 * load by initStrings.
 */
package welsara;

import kotlin.NoWhenBranchMatchedException;

final class QuadLong {
	private final long partA;
	private final long partB;
	private final long partC;
	private final long partD;
	/**
	 * Four labels that toString places before partA, partB, partC and partD, in that order.
	 */
	private static String[] stringTable;
	/**
	 * Read on entry to the constructor, equals, selectPart and hashCode; a value of zero keeps
	 * each of them on its plain value-based path.
	 */
	protected static int stateCounter;
	/**
	 * When true, toString returns null, while equals, selectPart and hashCode return their fixed
	 * fallbacks; it also stops initStrings from building stringTable.
	 */
	protected static boolean disabled;

	static {
		// Runs at class load, before any instance exists, so toString can index stringTable.
		initStrings();
	}

	@Override
	public String toString() {
		String[] guardState = StateGuard.guardState();
		boolean disabled = QuadLong.disabled;
		if (guardState != null || disabled || disabled) {
			return null;
		}
		// Concatenates each label with its part and closes with ')'; the longs are rendered in
		// decimal.
		return stringTable[0] + partA + stringTable[1] + partB + stringTable[2]
				+ partC + stringTable[3] + partD + ')';
	}

	/**
	 * With a null guard state and disabled false, an identical reference gives true. A null
	 * argument or a non-QuadLong gives false when stateCounter is 0 or outside 1..10. Another
	 * QuadLong is compared part by part.
	 */
	@Override
	public boolean equals(Object other) {
		String[] guardState = StateGuard.guardState();
		boolean disabled = QuadLong.disabled;
		if (guardState == null && !disabled) {
			int stateCounter = QuadLong.stateCounter;
			if (!disabled && !disabled) {
				if (this != other) {
					if (!disabled) {
						if (!(other instanceof QuadLong)) {
							if (!disabled) {
								l1: {
									// For stateCounter values 1 through 10 the result comes from
									// the branches below rather than from the type check; any
									// other nonzero value jumps to the false result after label
									// l1.
									if (stateCounter != 0) {
										if (!disabled && !disabled) {
											int phase;
											l2: {
												l3: {
													l4: {
														switch (stateCounter) {
														case 0:
															while (!disabled) {
																if (disabled) {
																	return true;
																}
															}
															return true;
														case 1:
															break;
														case 2:
															break l3;
														case 3:
															phase = 0;
															break l2;
														case 4:
															if (!disabled) {
																if (!disabled) {
																	break;
																}
															}
															return true;
														case 5:
															if (!disabled) {
																if (!disabled) {
																	break;
																}
															}
															return true;
														case 6:
															phase = 1;
															break l2;
														case 7:
															if (!disabled) {
																if (!disabled) {
																	break l3;
																}
															}
															return true;
														case 8:
															break l4;
														case 9:
															phase = 2;
															break l2;
														case 10:
															if (!disabled) {
																if (!disabled) {
																	break;
																}
															}
															return true;
														default:
															break l1;
														}
														if (disabled) {
															return true;
														}
														if (disabled) {
															return true;
														}
													}
													if (disabled) {
														return true;
													}
													if (disabled) {
														return true;
													}
												}
												if (disabled) {
													return true;
												}
												if (disabled) {
													return true;
												}
												phase = 0;
											}
											while (true) {
												switch (phase) {
												case 0:
													if (!disabled) {
														if (!disabled) {
															phase = 1;
															continue;
														}
													}
													return true;
												case 1:
													if (!disabled) {
														if (!disabled) {
															phase = 2;
															continue;
														}
													}
													return true;
												default:
													if (!disabled) {
														if (!disabled) {
															phase = 0;
															continue;
														}
													}
													return true;
												}
											}
										}
										return true;
									}
								}
								if (!disabled) {
									return false;
								}
							}
						} else if (!disabled) {
							// Compares partA, partB, partC and partD in order and returns false at
							// the first mismatch. For example, (1,2,3,4) against (1,2,3,5) fails
							// only at partD, so the result is false.
							QuadLong k = (QuadLong) other;
							if (!disabled) {
								if (partA != k.partA) {
									if (!disabled) {
										return false;
									}
								} else if (!disabled) {
									if (partB != k.partB) {
										if (!disabled) {
											return false;
										}
									} else if (!disabled) {
										if (partC != k.partC) {
											if (!disabled) {
												return false;
											}
										} else if (!disabled) {
											if (partD != k.partD) {
												if (!disabled) {
													return false;
												}
											} else if (!disabled) {
												return true;
											}
										}
									}
								}
							}
						}
					}
				} else if (!disabled) {
					return true;
				}
			}
		}
		return true;
	}

	/**
	 * partA and partB are always stored first. When stateCounter is 0 or outside 1..3, partC and
	 * partD are stored as well and the constructor returns normally.
	 */
	public QuadLong(long partA, long partB, long partC, long partD) {
		String[] guardState = StateGuard.guardState();
		int stateCounter = QuadLong.stateCounter;
		this.partA = partA;
		this.partB = partB;
		if (stateCounter != 0) {
			int phase;
			switch (stateCounter) {
			case 0:
				phase = 0;
				break;
			case 1:
				phase = 1;
				break;
			case 2:
				phase = 2;
				break;
			case 3:
				phase = 3;
				break;
			default:
				// This branch returns early, so it must assign the two remaining final fields
				// itself, because Java requires every final field to be set on each path out of a
				// constructor.
				this.partC = partC;
				this.partD = partD;
				return;
			}
			while (true) {
				switch (phase) {
				case 0: {
					phase = 1;
					continue;
				}
				case 1: {
					if (guardState != null) {
						phase = 2;
						continue;
					} else {
						phase = 0;
						continue;
					}
				}
				case 2: {
					if (guardState != null) {
						phase = 3;
						continue;
					} else {
						phase = 2;
						continue;
					}
				}
				default: {
					phase = 1;
					continue;
				}
				}
			}
		}
		this.partC = partC;
		this.partD = partD;
	}

	/**
	 * Looks up the type's ordinal in KindSwitchMap.typeIndex: index 1 selects partA, 2 partB, 3
	 * partC and 4 partD. An index the switch does not list, such as 0, throws
	 * NoWhenBranchMatchedException. A null punishment or a null type fails on the dereference.
	 */
	public final long selectPart(Punishment punishment) {
		String[] guardState = StateGuard.guardState();
		boolean disabled = QuadLong.disabled;
		if (guardState == null && !disabled) {
			int stateCounter = QuadLong.stateCounter;
			if (!disabled && !disabled) {
				PunishmentType type = punishment.getType();
				if (!disabled) {
					int index = KindSwitchMap.typeIndex[type.ordinal()];
					if (!disabled) {
						long part;
						switch (index) {
						case 1:
							if (!disabled) {
								l2: {
									// For index 1, partA is returned when stateCounter is 0 or
									// outside 1..3; stateCounter values 1 to 3 take the inner
									// switch instead.
									if (stateCounter != 0) {
										if (!disabled && !disabled) {
											switch (stateCounter) {
											case 0: {
											}
											case 1:
												do {
												} while (guardState == null);
											case 2: {
												break;
											}
											case 3:
												break;
											default:
												break l2;
											}
											while (true) {
											}
										}
										return -2164801920132671329L;
									}
								}
								if (!disabled) {
									part = partA;
									break;
								}
							}
							return -2164801920132671329L;
						case 2:
							part = partB;
							break;
						case 3:
							part = partC;
							break;
						case 4:
							part = partD;
							break;
						default:
							throw new NoWhenBranchMatchedException();
						}
						return part;
					}
				}
			}
		}
		// Fixed fallback used when the guard state is non-null or disabled is set.
		return -2164801920132671329L;
	}

	/**
	 * Consistent with equals on the value path: equal parts give equal hashes. The fixed value
	 * -966093345 is returned when the guard state is non-null, when disabled is set, and on the
	 * stateCounter branches.
	 */
	@Override
	public int hashCode() {
		String[] guardState = StateGuard.guardState();
		boolean disabled = QuadLong.disabled;
		if (guardState == null && !disabled) {
			int stateCounter = QuadLong.stateCounter;
			if (!disabled && !disabled) {
				l1: {
					if (stateCounter != 0) {
						if (!disabled && !disabled) {
							l2: {
								switch (stateCounter) {
								case 0:
									while (!disabled) {
										if (disabled) {
											return -966093345;
										}
									}
									return -966093345;
								case 1:
									break l2;
								case 2:
									if (!disabled) {
										if (!disabled) {
											break;
										}
									}
									return -966093345;
								case 3:
									break;
								default:
									break l1;
								}
								if (disabled) {
									return -966093345;
								}
								if (disabled) {
									return -966093345;
								}
							}
							while (!disabled) {
								if (disabled) {
									return -966093345;
								}
							}
						}
						return -966093345;
					}
				}
				if (!disabled) {
					// Combines the four parts with the usual multiply-by-31 scheme over
					// Long.hashCode. For parts (1,2,3,4): 1, then 1*31+2=33, then 33*31+3=1026,
					// then 1026*31+4=31810.
					int hashCode = Long.hashCode(partA);
					if (!disabled && !disabled) {
						int hash1 = hashCode * 31 + Long.hashCode(partB);
						if (!disabled) {
							int hash2 = hash1 * 31 + Long.hashCode(partC);
							if (!disabled) {
								int hash3 = hash2 * 31 + Long.hashCode(partD);
								if (!disabled) {
									return hash3;
								}
							}
						}
					}
				}
			}
		}
		return -966093345;
	}

	/**
	 * Fills stringTable with four entries from StringDecoder.decode, each built from an empty
	 * string and an integer key; toString reads them by index 0 to 3. If disabled is already set,
	 * nothing is built and stringTable stays null.
	 */
	private static final void initStrings() {
		boolean disabled = QuadLong.disabled;
		if (!disabled) {
			stringTable = new String[] {
					StringDecoder.decode("", -632409226),
					StringDecoder.decode("", -740495503),
					StringDecoder.decode("", 1034284896),
					StringDecoder.decode("", 1054920820) };
			if (!disabled) {
				return;
			}
		}
	}
}
