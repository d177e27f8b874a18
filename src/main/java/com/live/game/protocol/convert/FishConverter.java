/*
 * Each method parses one fish-game protobuf message from the channel bytes and copies its fields
 * into a model object. The field names differ between the proto and the model, so each mapping
 * below is the only place that ties them together. A parse failure prints the stack trace and
 * falls through to the final null, so callers cannot tell bad bytes from missing data.
 */
package com.live.game.protocol.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.proto.message.FishProto;
import com.live.game.protocol.model.fish.AppearElectricEel;
import com.live.game.protocol.model.fish.AppearSpecialFish;
import com.live.game.protocol.model.fish.DolphinBetRsp;
import com.live.game.protocol.model.fish.EelBetRsp;
import com.live.game.protocol.model.fish.ExplosionEelRsp;
import com.live.game.protocol.model.fish.FishPopulation;

import java.util.ArrayList;

/**
 * Converts the fish game's channel messages into plain model objects. Each parse method returns
 * null when data is null or cannot be parsed.
 */
public class FishConverter {
	public static AppearSpecialFish parseDolphinBrd(ByteString data) {
		if (data == null) return null;

		try {
			FishProto.ConfigMessage message = FishProto.ConfigMessage.parseFrom(data);
			AppearSpecialFish fish = new AppearSpecialFish();
			// The message id becomes the fish id and its amount becomes how long the fish stays.
			fish.fishId = message.getId();
			fish.existTime = message.getAmount();
			return fish;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static DolphinBetRsp parseDolphinBetRsp(ByteString data) {
		if (data == null) return null;

		try {
			FishProto.BetResponse response = FishProto.BetResponse.parseFrom(data);
			DolphinBetRsp rsp = new DolphinBetRsp();
			// The proto's bonus, bonus rate, bonus value and balance fill destroy, odds,
			// bonusPoint and silverBalance in that order.
			rsp.destroy = response.getBonus();
			rsp.odds = response.getBonusRate();
			rsp.bonusPoint = response.getBonusValue();
			rsp.silverBalance = response.getBalance();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static FishPopulation parseSharkAppearBrd(ByteString data) {
		if (data == null) return null;

		try {
			FishProto.RewardPush push = FishProto.RewardPush.parseFrom(data);
			FishPopulation population = new FishPopulation();
			// The reward id becomes the population id, its rate becomes the shark odds, and its
			// amount becomes the time the population exists.
			population.fishPopulationId = push.getRewardId();
			population.sharkOdds = push.getRate();
			population.existTime = push.getAmount();
			return population;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static AppearElectricEel parseEelBrd(ByteString data) {
		if (data == null) return null;

		try {
			FishProto.NoticeMessage message = FishProto.NoticeMessage.parseFrom(data);
			AppearElectricEel eel = new AppearElectricEel();
			eel.fishId = message.getValue();
			eel.existTime = message.getLimit();
			// The ids are copied into a new ArrayList, so the model holds its own modifiable list.
			eel.canExplosionFishId = new ArrayList<>(message.getIdsList());
			eel.canExplosionFishNum = message.getCount();
			return eel;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static EelBetRsp parseEelBetRsp(ByteString data) {
		if (data == null) return null;

		try {
			FishProto.CollectResponse response = FishProto.CollectResponse.parseFrom(data);
			EelBetRsp rsp = new EelBetRsp();
			// The jackpot field fills destroy and the balance fills silverBalance.
			rsp.destroy = response.getJackpot();
			rsp.silverBalance = response.getBalance();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ExplosionEelRsp parseExplosionEelRsp(ByteString data) {
		if (data == null) return null;

		try {
			ExplosionEelRsp rsp = new ExplosionEelRsp();
			// Only the balance of the batch reply is kept. Any other fields are dropped.
			rsp.silverBalance = FishProto.BatchBetResponse.parseFrom(data).getBalance();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}
}
