/*
 * Generates one frame of a firing pattern per call, asking a PZDManager to create shots around a
 * given point and playing sounds through MC. fire picks a pattern from three selectors: s is the
 * group, ss the sub-pattern and n the level. It times each pattern with two per-instance frame
 * counters, ft for the main volley and ft2 for side volleys. Each branch wraps these counters at
 * its own period. Some branches also raise or lower the shared static Player.ljt between 0 and 10,
 * and certain extra volleys fire only when it sits at 10. reset zeroes the counters so a newly
 * chosen pattern starts from its first frame.
 */
package com.example.ldzz;

public class Fire {
	/**
	 * ft times the main volley cycle and ft2 the side-volley cycle. Both are incremented at the
	 * top of every fire call, so their values only mean something relative to the branch that last
	 * ran.
	 */
	public int ft, ft2;
	/**
	 * Set true on the opening frames of a volley cycle and cleared later in the same cycle. Some
	 * branches (s 2 with ss 2, s 1 with ss 0 at level 3) set it and never clear it.
	 */
	public boolean isFire = false;

	/**
	 * Static, so one value scales every instance's shots. It is read at emit time and passed as
	 * the last argument, divided or multiplied per pattern; for example HL / 3 gives 0.333 at the
	 * default 1.0.
	 */
	public static float HL = 1.0F;

	/**
	 * After this, the next fire call sees ft and ft2 both equal to 1, which is the first frame of
	 * every branch's cycle.
	 */
	public void reset() {
		ft = ft2 = 0;
		isFire = false;
	}

	/**
	 * Both counters advance before any branch is chosen, so the first call after reset sees 1. If
	 * s or ss matches no case, the call only advances the counters.
	 */
	public void fire(PZDManager bManager, float x, float y, int s, int ss, int n) {
		ft++;
		ft2++;
		switch (s) {
			case 0:
				switch (ss) {
					case 0:
						// In this branch the shared count decays by one per call toward 0, undoing
						// what the ljt-raising branches build up.
						if (Player.ljt > 0) Player.ljt--;
						// Five-frame cycle: at ft 1 a single shot at x, at 2 a pair at x±14, at 3
						// isFire clears, 4 is idle, and at 5 ft wraps to 0 so the next call is 1
						// again.
						if (ft == 1) {
							isFire = true;
							bManager.create(20, x, y, 0, 0, HL / 3);
							MC.gameSound(8);//声音
						} else if (ft == 2) {
							bManager.create(20, x - 14, y, 0, 0, HL / 3);
							bManager.create(20, x + 14, y, 0, 0, HL / 3);
						} else if (ft == 3) {
							isFire = false;
						} else if (ft >= 5) {
							ft = 0;
						}
						// Side volleys run on ft2. At level 0 one mirrored pair at ±150 is emitted
						// at ft2 16 in a 30-frame cycle.
						switch (n) {
							case 0:
								if (ft2 == 16) {
									bManager.create(21, x, y, 0, 0, 150, HL);
									bManager.create(21, x, y, 0, 0, -150, HL);
									MC.gameSound(7);
								} else {
									// The wrap sits only in the else arm, which is enough because
									// the firing frame 16 is below 30.
									if (ft2 >= 30) {
										ft2 = 0;
									}
								}
								break;
							case 1:
								// Forty-frame cycle with pairs at ft2 10, 16 and 22, which are
								// symmetric around 16.
								if (ft2 == 10 || ft2 == 22) {
									bManager.create(21, x, y, 0, 0, 179, HL);
									bManager.create(21, x, y, 0, 0, -179, HL);
									MC.gameSound(7);
								} else if (ft2 == 16) {
									bManager.create(21, x, y, 0, 0, 150, HL);
									bManager.create(21, x, y, 0, 0, -150, HL);
									MC.gameSound(7);
								} else {
									if (ft2 >= 40) {
										ft2 = 0;
									}
								}
								break;
							case 2:
								// Level 2 adds pairs at 13 and 19, giving five mirrored pairs that
								// sweep ±179, ±165, ±150, ±165, ±179.
								if (ft2 == 10 || ft2 == 22) {
									bManager.create(21, x, y, 0, 0, 179, HL);
									bManager.create(21, x, y, 0, 0, -179, HL);
									MC.gameSound(7);
								} else if (ft2 == 13 || ft2 == 19) {
									bManager.create(21, x, y, 0, 0, 165, HL);
									bManager.create(21, x, y, 0, 0, -165, HL);
									MC.gameSound(7);
								} else if (ft2 == 16) {
									bManager.create(21, x, y, 0, 0, 150, HL);
									bManager.create(21, x, y, 0, 0, -150, HL);
									MC.gameSound(7);
								} else {
									if (ft2 >= 40) {
										ft2 = 0;
									}
								}
								break;
							case 3:
								// Every second frame one shot goes out at a random angle between
								// 150 and 180, or between -150 and -180. nextInt() % 2 is 0, 1 or
								// -1, so only an even draw gives the positive side.
								if (ft2 >= 2) {
									if (MC.ran.nextInt() % 2 == 0) {
										bManager.create(21, x, y, 0, 0, MC.ran.nextFloat() * 30 + 150, HL);
										MC.gameSound(7);
									} else {
										bManager.create(21, x, y, 0, 0, -MC.ran.nextFloat() * 30 - 150, HL);
										MC.gameSound(7);
									}
									ft2 = 0;
								}
								break;
						}
						break;
					case 1:
						// This branch charges the shared count by one per call up to 10, which
						// opens the wing volleys below.
						if (Player.ljt < 10) Player.ljt++;
						// Twenty-frame cycle: at ft 1, 4, 7, 10 and 13 a ±14 pair, at 2, 5, 8, 11
						// and 14 a centre shot, at 16 isFire clears, and at 20 ft wraps.
						if (ft % 3 == 1 && ft < 15) {
							isFire = true;
							bManager.create(20, x - 14, y, 0, 0, HL / 2);
							bManager.create(20, x + 14, y, 0, 0, HL / 2);
						}
						if (ft % 3 == 2 && ft < 15) {
							isFire = true;
							bManager.create(20, x, y, 0, 0, HL / 2);
						} else if (ft == 16) {
							isFire = false;
						} else if (ft >= 20) {
							ft = 0;
						}
						// Wing volleys are added only once ljt has reached 10.
						if (Player.ljt >= 10) {
							if (n == 3) {
								// On odd ft each wing emits 8 angles spaced 40 apart, offset by
								// ft2 * 2, so the fan turns 2 per frame. For example, ft2 5 gives
								// 10, 50, … 290 on the left side and the negatives on the right.
								if (ft % 2 == 1) {
									for (int i = 0; i < 8; i++) {
										bManager.createByN(1, x - 65, y - 40, ft2 * 2 + i * 40, 40, HL / 3);
										bManager.createByN(1, x - 55, y - 40, ft2 * 2 + i * 40, 40, HL / 3);
										bManager.createByN(1, x + 65, y - 40, -ft2 * 2 - i * 40, 40, HL / 3);
										bManager.createByN(1, x + 55, y - 40, -ft2 * 2 - i * 40, 40, HL / 3);
									}
									MC.gameSound(8);
								}
								// Subtracting 360 keeps the rotation offset within one turn while
								// ft2 keeps climbing in this branch.
								if (ft2 > 360) ft2 -= 360;
							} else if (ft % 3 == 1 && ft < 15) {
								// Cases fall through: level 2 emits ±30, then ±15, then straight
								// shots, giving 12 calls, level 1 gives 8 and level 0 gives 4.
								switch (n) {
									case 2:
										bManager.createByN(1, x - 60, y - 40, -30, 40, HL / 2);
										bManager.createByN(1, x - 60, y - 40, 30, 40, HL / 2);
										bManager.createByN(1, x + 60, y - 40, -30, 40, HL / 2);
										bManager.createByN(1, x + 60, y - 40, 30, 40, HL / 2);
									case 1:
										bManager.createByN(1, x - 60, y - 40, -15, 40, HL / 2);
										bManager.createByN(1, x - 60, y - 40, 15, 40, HL / 2);
										bManager.createByN(1, x + 60, y - 40, -15, 40, HL / 2);
										bManager.createByN(1, x + 60, y - 40, 15, 40, HL / 2);
									case 0:
										bManager.createByN(1, x - 65, y - 40, 0, 40, HL / 2);
										bManager.createByN(1, x - 55, y - 40, 0, 40, HL / 2);
										bManager.createByN(1, x + 65, y - 40, 0, 40, HL / 2);
										bManager.createByN(1, x + 55, y - 40, 0, 40, HL / 2);
										break;
								}
								MC.gameSound(8);
							}
						}
						break;
					case 2:
						if (Player.ljt > 0) Player.ljt--;
						// Four-frame cycle: ft 1 is idle, 2 fires a centre shot, 3 fires a ±10
						// pair, and 4 clears isFire and wraps.
						if (ft == 2) {
							isFire = true;
							bManager.create(20, x, y, 0, 0, HL);
							MC.gameSound(8);//声音
						} else if (ft == 3) {
							bManager.create(20, x - 10, y, 0, 0, HL);
							bManager.create(20, x + 10, y, 0, 0, HL);
						} else if (ft >= 4) {
							isFire = false;
							ft = 0;
						}
						// Level 3 and any other value return here, so the shared ft2 schedule and
						// its wrap below run only for levels 0–2. Level 3 keeps ft2 small by
						// resetting it at 3.
						switch (n) {
							case 0:
								break;
							case 1:
								if (ft2 == 14) {
									bManager.create(10, x, y, x - 100, y + 20, HL);
									bManager.create(10, x, y, x + 100, y + 20, HL);
									MC.gameSound(7);
								}
								break;
							case 2:
								if (ft2 == 14) {
									bManager.create(10, x, y, x - 100, y + 20, HL);
									bManager.create(10, x, y, x + 100, y + 20, HL);
									MC.gameSound(7);
								} else if (ft2 == 16) {
									bManager.create(10, x, y, x - 120, y + 15, HL);
									bManager.create(10, x, y, x + 120, y + 15, HL);
									MC.gameSound(7);
								} else if (ft2 == 18) {
									bManager.create(10, x, y, x - 140, y + 20, HL);
									bManager.create(10, x, y, x + 140, y + 20, HL);
									MC.gameSound(7);
								}
								break;
							case 3:
								if (ft2 >= 3) {
									// nextInt() % 100 lies between -99 and 99, so the x target
									// lands up to 99 either side, 150 below y.
									bManager.create(10, x, y, x + MC.ran.nextInt() % 100, y + 150, HL);
									ft2 = 0;
									MC.gameSound(7);
								}
								return;
							default:
								return;
						}
						// Shared by levels 0–2: pairs at ft2 10 and 12, with the wrap at 30. Level
						// 1 adds ft2 14, and level 2 adds 14, 16 and 18.
						if (ft2 == 10) {
							bManager.create(10, x, y, x - 45, y - 60, HL);
							bManager.create(10, x, y, x + 45, y - 60, HL);
							MC.gameSound(7);
						} else if (ft2 == 12) {
							bManager.create(10, x, y, x - 80, y - 25, HL);
							bManager.create(10, x, y, x + 80, y - 25, HL);
							MC.gameSound(7);
						} else {
							if (ft2 >= 30) {
								ft2 = 0;
							}
						}
						break;
				}
				break;
			case 1:
				switch (ss) {
					case 0:
						if (Player.ljt < 10) Player.ljt++;
						// Below level 3 this is a three-frame cycle: a centre shot at ft 1, a ±5
						// pair at 2 with isFire cleared, and a wrap at 3. Level 3 instead fires
						// three shots every second frame.
						if (n < 3) {
							if (ft == 1) {
								isFire = true;
								bManager.createByN(4, x, y + 10, 0, 40, HL);
								MC.gameSound(8);
							} else if (ft == 2) {
								bManager.createByN(4, x - 5, y, 0, 40, HL);
								bManager.createByN(4, x + 5, y, 0, 40, HL);
								isFire = false;
							} else if (ft >= 3) {
								ft = 0;
							}
						} else {
							if (ft >= 2) {
								isFire = true;
								bManager.createByN(6, x, y - 10, 0, 40, HL);
								bManager.createByN(6, x - 30, y + 10, 0, 40, HL);
								bManager.createByN(6, x + 30, y + 10, 0, 40, HL);
								ft = 0;
							}
						}
						if (Player.ljt >= 10) {
							// Level 2 falls into level 1, so it gets the ±140 and ±70 pairs. Level
							// 0 skips to the shared ±90 pair below. Level 3 and any other value
							// return before that.
							switch (n) {
								case 0:
									break;
								case 2:
									// ft2 from 6 to 19 with remainder 1 gives five frames: 7, 10,
									// 13, 16 and 19.
									if (ft2 > 5 && ft2 < 20 && ft2 % 3 == 1) {
										bManager.create(5, x - 140, y + 10, 0, 7, 25, HL / 3);
										bManager.create(5, x + 140, y + 10, 0, 7, -25, HL / 3);
										MC.gameSound(7);
									}
								case 1:
									if (ft2 > 5 && ft2 < 20 && ft2 % 3 == 1) {
										bManager.create(5, x - 70, y + 30, 0, 5, 15, HL / 3);
										bManager.create(5, x + 70, y + 30, 0, 5, -15, HL / 3);
										MC.gameSound(7);
									}
									break;
								case 3:
									if (ft2 >= 2) {
										int m = Tools.getIntRandom(0, 3);
										bManager.create(5, x - 70, y + 20, 0, 5, 15, HL / 3);
										bManager.create(5, x + 70, y + 20, 0, 5, -15, HL / 3);
										bManager.create(5, x - 90, y - 20, 0, 6, 20, HL / 3);
										bManager.create(5, x + 90, y - 20, 0, 6, -20, HL / 3);
										bManager.create(5, x - 140, y + 10, 0, 7, 25, HL / 3);
										bManager.create(5, x + 140, y + 10, 0, 7, -25, HL / 3);
										switch (m) {
											default:
												MC.gameSound(7);
												break;
										}
										ft2 = 0;
									}
									return;
								default:
									return;
							}
							// The ±90 pair is shared by levels 0–2. ft2 wraps at 30 only here,
							// which is reached only while ljt is 10.
							if (ft2 > 5 && ft2 < 20 && ft2 % 3 == 1) {
								bManager.create(5, x - 90, y - 20, 0, 6, 20, HL / 3);
								bManager.create(5, x + 90, y - 20, 0, 6, -20, HL / 3);
								MC.gameSound(7);
							} else if (ft2 >= 30) {
								ft2 = 0;
							}
						}
						break;
					case 1:
						if (Player.ljt > 0) Player.ljt--;
						if (n < 3) {
							// Below level 3: centre shots at ft 2 and 4, a ±10 pair with sound at
							// 3, and at 5 isFire clears and ft wraps.
							if (ft == 2 || ft == 4) {
								isFire = true;
								bManager.create(4, x, y, 0, -40, HL);
							} else if (ft == 3) {
								bManager.create(4, x - 10, y, 0, -40, HL);
								bManager.create(4, x + 10, y, 0, -40, HL);
								MC.gameSound(8);
							} else if (ft >= 5) {
								isFire = false;
								ft = 0;
							}
						} else {
							if (ft >= 2) {
								isFire = true;
								bManager.createByN(6, x, y, 0, 40, HL);
								bManager.createByN(6, x, y, -6, 40, HL);
								bManager.createByN(6, x, y, 6, 40, HL);
								ft = 0;
								MC.gameSound(8);
							}
						}
						// Level 2 falls into level 1. Together with the shared block below, level
						// 2 emits six mirrored pairs at 10, 40, 70, 100, 130 and 160 in one
						// 40-frame cycle, and level 1 the first four of them.
						switch (n) {
							case 0:
								break;
							case 2:
								if (ft2 == 13) {
									bManager.create(30, x, y, 0, 0, 130, HL);
									bManager.create(30, x, y, 0, 0, -130, HL);
									MC.gameSound(7);
								} else if (ft2 == 15) {
									bManager.create(30, x, y, 0, 0, 160, HL);
									bManager.create(30, x, y, 0, 0, -160, HL);
									MC.gameSound(7);
								}
							case 1:
								if (ft2 == 5) {
									bManager.create(30, x, y, 0, 0, 10, HL);
									bManager.create(30, x, y, 0, 0, -10, HL);
									MC.gameSound(7);
								} else if (ft2 == 7) {
									bManager.create(30, x, y, 0, 0, 40, HL);
									bManager.create(30, x, y, 0, 0, -40, HL);
									MC.gameSound(7);
								}
								break;
							case 3:
								if (ft2 >= 3) {
									bManager.create(30, x, y, 0, 0, Tools.getIntRandom(-180, 180), HL);
									MC.gameSound(7);
									ft2 = 0;
								}
								return;
							default:
								return;
						}
						if (ft2 == 9) {
							bManager.create(30, x, y, 0, 0, 70, HL);
							bManager.create(30, x, y, 0, 0, -70, HL);
							MC.gameSound(7);
						} else if (ft2 == 11) {
							bManager.create(30, x, y, 0, 0, 100, HL);
							bManager.create(30, x, y, 0, 0, -100, HL);
							MC.gameSound(7);
						} else {
							if (ft2 >= 40) {
								ft2 = 0;
							}
						}
						break;
					case 2:
						if (Player.ljt > 0) Player.ljt--;
						switch (n) {
							case 0:
								break;
							case 2:
								// Odd ft below 15 means seven frames: 1, 3, … 13. Level 2 adds ±18
								// and then falls through to ±12.
								if (ft % 2 == 1 && ft < 15) {
									bManager.createByN(4, x, y, -18, 40, HL * 2 / 3);
									bManager.createByN(4, x, y, 18, 40, HL * 2 / 3);
								}
							case 1:
								if (ft % 2 == 1 && ft < 15) {
									bManager.createByN(4, x, y, -12, 40, HL * 2 / 3);
									bManager.createByN(4, x, y, 12, 40, HL * 2 / 3);
								}
								break;
							case 3:
								if (ft >= 2) {
									isFire = true;
									bManager.createByN(6, x, y, 0, 40, HL);
									bManager.createByN(6, x, y, -6, 40, HL);
									bManager.createByN(6, x, y, 6, 40, HL);
									bManager.createByN(6, x, y, -12, 40, HL);
									bManager.createByN(6, x, y, 12, 40, HL);
									bManager.createByN(6, x, y, -18, 40, HL);
									bManager.createByN(6, x, y, 18, 40, HL);
									ft = 0;
									MC.gameSound(8);
								}
								return;
							default:
								return;
						}
						// Shared by levels 0–2 in a 20-frame cycle: three-way shots on odd ft up
						// to 13, isFire clears at 15, and ft wraps at 20.
						if (ft % 2 == 1 && ft < 15) {
							isFire = true;
							bManager.createByN(4, x, y, 0, 40, HL * 2 / 3);
							bManager.createByN(4, x, y, -6, 40, HL * 2 / 3);
							bManager.createByN(4, x, y, 6, 40, HL * 2 / 3);
							MC.gameSound(8);
						} else if (ft == 15) {
							isFire = false;
						} else if (ft >= 20) {
							ft = 0;
						}
						break;
				}
				break;
			case 2:
				switch (ss) {
					case 0:
						// m is the kind passed to createByN by the volleys that follow.
						int m = 2;
						if (Player.ljt > 0) Player.ljt--;
						if (n == 3) m = 3;
						switch (n) {
							case 0:
								break;
							case 2:
								// Fires on ft 1, 4, 7 and 10. Level 2 adds the ±22–26 fan, then
								// falls through to the ±10–14 fan of level 1.
								if (ft % 3 == 1 && ft < 12) {
									bManager.createByN(m, x, y - 10, -24, 30, HL);
									bManager.createByN(m, x - 14, y, -26, 30, HL);
									bManager.createByN(m, x + 14, y, -22, 30, HL);
									bManager.createByN(m, x, y - 10, 24, 30, HL);
									bManager.createByN(m, x - 14, y, 22, 30, HL);
									bManager.createByN(m, x + 14, y, 26, 30, HL);
									MC.gameSound(8);
								}
							case 1:
								if (ft % 3 == 1 && ft < 12) {
									bManager.createByN(m, x, y - 10, -12, 30, HL);
									bManager.createByN(m, x - 14, y, -14, 30, HL);
									bManager.createByN(m, x + 14, y, -10, 30, HL);
									bManager.createByN(m, x, y - 10, 12, 30, HL);
									bManager.createByN(m, x - 14, y, 10, 30, HL);
									bManager.createByN(m, x + 14, y, 14, 30, HL);
									MC.gameSound(8);
								}
								break;
							case 3:
								if (ft >= 4) ft = 0;
								for (int i = 0; i < 6; i++) {
									// The remainder of nextInt() % 5 is between -4 and 4, so shot
									// i aims near -20 + 8i (-20, -12, -4, 4, 12, 20) with up to 4
									// of jitter either way.
									int j = MC.ran.nextInt() % 5 - 20 + i * 8;
									bManager.createByN(2, x, y - 10, j, 36, HL * 1.4f);
								}
								return;
							default:
								return;
						}
						// Seventeen-frame cycle: isFire is true for ft 1–11 and false for 12–16,
						// and ft wraps at 17.
						if (ft < 12) {
							isFire = true;
						} else {
							isFire = false;
						}
						if (ft % 3 == 1 && ft < 12) {
							bManager.createByN(m, x, y - 10, 0, 30, HL);
							bManager.createByN(m, x - 14, y, -2, 30, HL);
							bManager.createByN(m, x + 14, y, 2, 30, HL);
							MC.gameSound(8);
						}
						if (ft >= 17) {
							ft = 0;
						}
						break;
					case 1:
						if (Player.ljt > 0) Player.ljt--;
						// Three-frame cycle: ft 2 only raises isFire, and ft 3 fires three shots,
						// clears the flag and wraps.
						if (ft >= 3) {
							bManager.create(2, x - 15, y, 0, -40, HL / 2);
							bManager.create(2, x, y, 0, -30, HL / 2);
							bManager.create(2, x + 15, y, 0, -40, HL / 2);
							isFire = false;
							ft = 0;
							MC.gameSound(8);
						} else if (ft == 2) {
							isFire = true;
						}
						// Levels 0–2 emit one ±160 pair every 20 frames, with the fifth argument
						// rising 1, 2, 3 and the scale HL * 2, * 3, * 4. Level 3 runs a 30-frame
						// sweep at ft2 5, 10, 15, 20, 25 and 30 through ±115, 65, 15, 65, 115 and
						// 165.
						switch (n) {
							case 0:
								if (ft2 >= 20) {
									bManager.create(41, x, y, 0, 1, 160, HL * 2);
									bManager.create(41, x, y, 0, 1, -160, HL * 2);
									MC.gameSound(7);
									ft2 = 0;
								}
								break;
							case 1:
								if (ft2 >= 20) {
									bManager.create(41, x, y, 0, 2, 160, HL * 3);
									bManager.create(41, x, y, 0, 2, -160, HL * 3);
									MC.gameSound(7);
									ft2 = 0;
								}
								break;
							case 2:
								if (ft2 >= 20) {
									bManager.create(41, x, y, 0, 3, 160, HL * 4);
									bManager.create(41, x, y, 0, 3, -160, HL * 4);
									MC.gameSound(7);
									ft2 = 0;
								}
								break;
							case 3:
								if (ft2 >= 30) {
									bManager.create(41, x, y, 0, 3, 165, HL);
									bManager.create(41, x, y, 0, 3, -165, HL);
									MC.gameSound(7);
									ft2 = 0;
								} else if (ft2 == 25) {
									bManager.create(41, x, y, 0, 3, 115, HL);
									bManager.create(41, x, y, 0, 3, -115, HL);
									MC.gameSound(7);
								} else if (ft2 == 20) {
									bManager.create(41, x, y, 0, 3, 65, HL);
									bManager.create(41, x, y, 0, 3, -65, HL);
									MC.gameSound(7);
								} else if (ft2 == 15) {
									bManager.create(41, x, y, 0, 3, 15, HL);
									bManager.create(41, x, y, 0, 3, -15, HL);
									MC.gameSound(7);
								} else if (ft2 == 10) {
									bManager.create(41, x, y, 0, 3, 65, HL);
									bManager.create(41, x, y, 0, 3, -65, HL);
									MC.gameSound(7);
								} else if (ft2 == 5) {
									bManager.create(41, x, y, 0, 3, 115, HL);
									bManager.create(41, x, y, 0, 3, -115, HL);
									MC.gameSound(7);
								}
								break;
						}
						break;
					case 2:
						// Runs on every call. The coordinates passed here are fixed constants, not
						// offsets from x and y, and the sound also plays on every call.
						isFire = true;
						bManager.create(40, 30, -40, 0, 0, HL / 40);
						bManager.create(40, 27, -30, 0, 0, HL / 40);
						bManager.create(40, 33, -30, 0, 0, HL / 40);
						bManager.create(40, 24, -20, 0, 0, HL / 40);
						bManager.create(40, 36, -20, 0, 0, HL / 40);
						bManager.create(40, -30, -40, 0, 0, HL / 40);
						bManager.create(40, -33, -30, 0, 0, HL / 40);
						bManager.create(40, -27, -30, 0, 0, HL / 40);
						bManager.create(40, -36, -20, 0, 0, HL / 40);
						bManager.create(40, -24, -20, 0, 0, HL / 40);
						MC.gameSound(10);
						switch (n) {
							case 0:
								// Fires only when ljt is exactly 10 and at least four calls have
								// passed since the last shot; ft is reset only here.
								if (Player.ljt == 10 && ft >= 4) {
									bManager.create(2, x - 103, y - 20, 0, -36, HL * 3);
									bManager.create(2, x + 97, y - 20, 0, -36, HL * 3);
									MC.gameSound(8);
									ft = 0;
								}
								break;
							case 1:
								if (Player.ljt == 10 && ft >= 4) {
									bManager.create(2, x - 108, y - 20, 0, -36, HL * 3);
									bManager.create(2, x + 102, y - 20, 0, -36, HL * 3);
									bManager.create(2, x - 98, y - 20, 0, -36, HL * 3);
									bManager.create(2, x + 92, y - 20, 0, -36, HL * 3);
									MC.gameSound(8);
									ft = 0;
								}
								break;
							case 2:
								if (Player.ljt == 10 && ft >= 4) {
									bManager.create(2, x - 108, y - 20, 0, -30, HL * 3);
									bManager.create(2, x + 102, y - 20, 0, -30, HL * 3);
									bManager.create(2, x - 98, y - 20, 0, -30, HL * 3);
									bManager.create(2, x + 92, y - 20, 0, -30, HL * 3);
									bManager.createByN(2, x - 103, y - 20, 0, 30, HL * 3);
									bManager.createByN(2, x + 97, y - 20, 0, 30, HL * 3);
									MC.gameSound(8);
									ft = 0;
								}
								break;
							case 3:
								// Level 3 adds six more kind-40 creations at fixed coordinates
								// ±100–106 instead of side shots.
								bManager.create(40, 103, -10, 0, 0, HL / 40);
								bManager.create(40, 106, 0, 0, 0, HL / 40);
								bManager.create(40, 100, 0, 0, 0, HL / 40);
								bManager.create(40, -103, -10, 0, 0, HL / 40);
								bManager.create(40, -106, 0, 0, 0, HL / 40);
								bManager.create(40, -100, 0, 0, 0, HL / 40);
								break;
						}
						// Level 0 drains the shared count while other levels charge it. The ljt ==
						// 10 test above is made before this decrement, so with level 0 it can pass
						// only when another branch has refilled the count.
						if (n == 0) {
							if (Player.ljt > 0) Player.ljt--;
						} else {
							if (Player.ljt < 10) Player.ljt++;
						}
						break;
				}
				break;
		}
	}
}
